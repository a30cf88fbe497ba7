// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the info of a loaded/shown ad; the blank ad's has no network and no price.
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String tpAdUnitId;
    public String adSourceId = "";
    public String adNetworkId = "";
    public String adSourceName = "";
    public String ecpm = "0";
    public String ecpmExact = "0";
    public String isoCurrencyCode = "USD";
    public String currencyName = "USD";
    public String ecpmPrecision = "exact";
    /** The network's paid-event data (AdMob: paid_precision, paid_valueMicros); none for a blank ad. */
    public java.util.Map<String, Object> impPaidData;
    public boolean isBiddingNetwork;

    public TPAdInfo(String tpAdUnitId) {
        this.tpAdUnitId = tpAdUnitId;
    }

    /** The info of one waterfall source after a load or bid of cost ms. */
    public TPAdInfo(String tpAdUnitId, com.tradplus.ads.base.network.response.ConfigResponse.WaterfallBean bean, long cost, String placement, boolean success) {
        this(tpAdUnitId);
        if (bean != null) {
            adSourceId = bean.getAdsource_placement_id();
            adSourceName = bean.getName();
            ecpm = ecpmExact = String.valueOf(bean.getEcpm());
        }
    }
}
