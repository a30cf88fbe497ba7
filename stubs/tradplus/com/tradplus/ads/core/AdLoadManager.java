// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): loads an ad unit's waterfall.
package com.tradplus.ads.core;

import com.tradplus.ads.base.common.LoadMode;
import com.tradplus.ads.base.network.response.ConfigResponse;
import java.util.List;

public class AdLoadManager extends WaterfallLoader {
    private final int cacheNum, minCache;
    private final LoadMode loadMode;
    private final boolean noBid;

    public AdLoadManager(String unitId, List<ConfigResponse.WaterfallBean> beans, int cacheNum, int minCache,
            int loadTrigger, LoadMode loadMode, boolean noBid, int layer) {
        super(unitId, beans, loadTrigger);
        this.cacheNum = cacheNum;
        this.minCache = minCache;
        this.loadMode = loadMode;
        this.noBid = noBid;
    }
}
