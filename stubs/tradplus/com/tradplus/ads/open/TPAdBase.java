// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): common part of the ad objects (unit, params, layer listener, readiness); not an SDK class.
package com.tradplus.ads.open;

import android.os.Handler;
import android.os.Looper;
import com.tradplus.ads.base.bean.TPAdInfo;
import java.util.HashMap;
import java.util.Map;

public abstract class TPAdBase {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected String unitId;
    protected final Map<String, Object> customParams = new HashMap<>();
    protected String defaultConfig;
    protected boolean autoLoadCallback, ready;
    protected LoadAdEveryLayerListener layerListener;

    protected TPAdBase(String unitId) {
        this.unitId = unitId;
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public void setCustomParams(Map<String, Object> params) {
        if (params != null) customParams.putAll(params);
    }

    public void setDefaultConfig(String config) { defaultConfig = config; }

    public void setAutoLoadCallback(boolean auto) { autoLoadCallback = auto; }

    public void setAllAdLoadListener(LoadAdEveryLayerListener l) { layerListener = l; }

    public boolean isReady() { return ready; }

    protected TPAdInfo info() { return new TPAdInfo(unitId); }

    /** A load on the main thread: the one blank layer starts and fills, then onLoaded runs. */
    protected void load(Runnable onLoaded) {
        post(() -> {
            TPAdInfo i = info();
            LoadAdEveryLayerListener l = layerListener;
            if (l != null) {
                l.onAdStartLoad(unitId);
                l.oneLayerLoadStart(i);
                l.oneLayerLoaded(i);
            }
            ready = true;
            if (l != null) l.onAdAllLoaded(true);
            onLoaded.run();
        });
    }

    public void onDestroy() {
        layerListener = null;
        ready = false;
    }
}
