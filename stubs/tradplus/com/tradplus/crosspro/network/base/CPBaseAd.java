// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): common part of the cross-promotion ads (context, campaign, source).
package com.tradplus.crosspro.network.base;

import android.content.Context;

public class CPBaseAd {
    public Context context;
    public String campaignId, adSourceId;
    public CPAdResponse cpAdResponse;

    public CPBaseAd(Context context, String campaignId, String adSourceId) {
        this.context = context;
        this.campaignId = campaignId;
        this.adSourceId = adSourceId;
    }

    public Context getContext() { return context; }
}
