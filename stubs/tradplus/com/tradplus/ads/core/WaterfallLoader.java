// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): loads a waterfall's sources; the stand-in has no network adapters, so every source fails and the load ends unfilled; not an SDK class name.
package com.tradplus.ads.core;

import com.tradplus.ads.base.network.response.ConfigResponse;
import com.tradplus.ads.core.track.LoadLifecycleCallback;
import java.util.ArrayList;
import java.util.List;

public abstract class WaterfallLoader {
    protected final String unitId;
    protected final List<ConfigResponse.WaterfallBean> beans;
    protected final int loadTrigger;
    private int adType;

    protected WaterfallLoader(String unitId, List<ConfigResponse.WaterfallBean> beans, int loadTrigger) {
        this.unitId = unitId;
        this.beans = beans != null ? beans : new ArrayList<>();
        this.loadTrigger = loadTrigger;
    }

    public void setAdType(int type) { adType = type; }

    /** Status "103": no source filled. */
    public void loadWaterfall(LoadLifecycleCallback callback) {
        if (callback == null) return;
        callback.loadStart(loadTrigger);
        callback.loadAllNetwork("103", false, loadTrigger, beans.size());
        callback.loadEnd("103", loadTrigger);
    }
}
