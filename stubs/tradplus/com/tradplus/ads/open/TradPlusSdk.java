// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): SDK entry point; initialising succeeds.
package com.tradplus.ads.open;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public final class TradPlusSdk {
    private static TradPlusInitListener initListener;
    private static volatile boolean inited;
    private static final Map<String, Object> settings = new HashMap<>();

    private TradPlusSdk() {}

    public static void setTradPlusInitListener(TradPlusInitListener l) { initListener = l; }

    public static void initSdk(Context context, String appId) {
        com.tradplus.ads.base.GlobalTradPlus.getInstance().refreshContext(context);
        TPAdBase.post(() -> {
            inited = true;
            if (initListener != null) initListener.onInitSuccess();
        });
    }

    public static boolean getIsInit() { return inited; }

    /** The stand-in keeps no ad cache, so there is nothing to clear. */
    public static void clearCache(String unitId) {
    }

    public static void setSettingDataParam(Map<String, Object> params) {
        if (params != null) settings.putAll(params);
    }

    public static Object getSettingDataParam(String key) { return settings.get(key); }

    public interface TradPlusInitListener {
        void onInitSuccess();
    }
}
