// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): loads an ad unit's bottom (fallback) waterfall.
package com.tradplus.ads.core;

import com.tradplus.ads.base.common.LoadMode;
import com.tradplus.ads.base.network.response.ConfigResponse;
import java.util.List;

public class BottomAdLoadManager extends WaterfallLoader {
    private final LoadMode loadMode;
    private final long waitTime;

    public BottomAdLoadManager(String unitId, List<ConfigResponse.WaterfallBean> beans, int loadTrigger, LoadMode loadMode, long waitTime) {
        super(unitId, beans, loadTrigger);
        this.loadMode = loadMode;
        this.waitTime = waitTime;
    }
}
