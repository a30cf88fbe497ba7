// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): header bidding; bids go to the network, which the stand-in has not: no source bids.
package com.tradplus.ads.core;

import com.tradplus.ads.base.common.LoadMode;
import com.tradplus.ads.base.network.response.ConfigResponse;
import com.tradplus.ads.common.util.LogUtil;
import com.tradplus.ads.core.track.LoadLifecycleCallback;
import java.util.ArrayList;

public class HbTokenManager {
    private final String unitId;
    private final boolean reload;

    public HbTokenManager(String unitId, boolean reload) {
        this.unitId = unitId;
        this.reload = reload;
    }

    /** Answers with the sources that bid: none. */
    public void startBidding(ConfigResponse config, double bidFloor, String currency, LoadLifecycleCallback callback,
            LoadMode loadMode, BiddingResult result) {
        result.onResult(new ArrayList<>(), "0");
    }

    public static void sendWinNotification(ConfigResponse.WaterfallBean bean, LoadLifecycleCallback callback) {
        LogUtil.ownShow("win " + (bean == null ? "" : bean.getAdsource_placement_id()));
    }

    public static void sendLosNotification(String reason, ConfigResponse.WaterfallBean bean, LoadLifecycleCallback callback) {
        LogUtil.ownShow("loss " + reason + " " + (bean == null ? "" : bean.getAdsource_placement_id()));
    }

    public interface BiddingResult {
        void onResult(ArrayList<ConfigResponse.WaterfallBean> beans, String isBidding);
    }
}
