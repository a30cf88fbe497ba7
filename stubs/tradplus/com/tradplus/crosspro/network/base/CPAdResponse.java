// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): a cross-promotion campaign.
package com.tradplus.crosspro.network.base;

public class CPAdResponse {
    public String campaign_id;
    public String ad_id;

    public String getAd_id() { return ad_id; }
}
