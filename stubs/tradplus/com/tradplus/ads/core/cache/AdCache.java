// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): a loaded ad kept in the cache: its adapter and source.
package com.tradplus.ads.core.cache;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.network.response.ConfigResponse;

public class AdCache {
    private final TPBaseAdapter adapter;
    private final ConfigResponse.WaterfallBean waterfallBean;
    private long effectTime;

    public AdCache(TPBaseAdapter adapter, ConfigResponse.WaterfallBean waterfallBean) {
        this.adapter = adapter;
        this.waterfallBean = waterfallBean;
    }

    public ConfigResponse.WaterfallBean getWaterfallBean() { return waterfallBean; }

    public boolean isBottomWaterfall() { return false; }

    public void setEffectTime(long time) { effectTime = time; }
}
