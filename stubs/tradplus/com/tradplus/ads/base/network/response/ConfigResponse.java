// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): an ad unit's mediation config; the stand-in has no server, so no config is fetched.
package com.tradplus.ads.base.network.response;

import java.util.ArrayList;

public class ConfigResponse {
    private ArrayList<WaterfallBean> waterfall = new ArrayList<>();

    public ArrayList<WaterfallBean> getWaterfall() { return waterfall; }

    public void setWaterfall(ArrayList<WaterfallBean> w) { waterfall = w; }

    /** One network source of the waterfall. */
    public static class WaterfallBean {
        private String id, name, adsource_placement_id;
        private double ecpm;

        public String getId() { return id; }

        public String getName() { return name; }

        public String getAdsource_placement_id() { return adsource_placement_id; }

        public double getEcpm() { return ecpm; }
    }
}
