// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): an ad unit's mediation config (its waterfalls and limits); the stand-in has no server, so none is fetched.
package com.tradplus.ads.base.network.response;

import com.tradplus.ads.base.config.response.BiddingResponse;
import java.util.ArrayList;

public class ConfigResponse {
    private ArrayList<WaterfallBean> waterfall = new ArrayList<>(), biddingwaterfall = new ArrayList<>(),
            bottomwaterfall = new ArrayList<>(), c2sbiddingwaterfall = new ArrayList<>();
    private int ad_fill_callback, cacheNum = 1, minCache = 1, nobid, playload_max_count;
    private long bottomWaitTime, playload_lifespan;
    private String adType = "";
    private ReloadBean reload_config;
    private UvaEcpmBean uva_config;

    public ArrayList<WaterfallBean> getWaterfall() { return waterfall; }

    public void setWaterfall(ArrayList<WaterfallBean> w) { waterfall = w; }

    public ArrayList<WaterfallBean> getBiddingwaterfall() { return biddingwaterfall; }

    public ArrayList<WaterfallBean> getBottomwaterfall() { return bottomwaterfall; }

    public void setC2sbiddingwaterfall(ArrayList<WaterfallBean> w) { c2sbiddingwaterfall = w; }

    public int getAd_fill_callback() { return ad_fill_callback; }

    public int getCacheNum() { return cacheNum; }

    public int getMinCache() { return minCache; }

    public int getNobid() { return nobid; }

    public int getPlayload_max_count() { return playload_max_count; }

    public long getPlayload_lifespan() { return playload_lifespan; }

    public long getBottomWaitTime() { return bottomWaitTime; }

    public String getAdType() { return adType; }

    public ReloadBean getReload_config() { return reload_config; }

    public UvaEcpmBean getUva_config() { return uva_config; }

    /** One network source of the waterfall. */
    public static class WaterfallBean {
        private String id, name, adsource_placement_id;
        private double ecpm, ecpm_cny;
        private ConfigBean configBean = new ConfigBean();
        private BiddingResponse.PayLoadInfo payLoadInfo;

        public String getId() { return id; }

        public String getName() { return name; }

        public String getAdsource_placement_id() { return adsource_placement_id; }

        public double getEcpm() { return ecpm; }

        public double getEcpm_cny() { return ecpm_cny; }

        public ConfigBean getConfigBean() { return configBean; }

        public BiddingResponse.PayLoadInfo getPayLoadInfo() { return payLoadInfo; }
    }

    /** The network's own ids for a source. */
    public static class ConfigBean {
        private String placementId;

        public String getPlacementId() { return placementId; }
    }

    /** How many layers a reload requests. */
    public static class ReloadBean {
        private int request_layer;

        public int getRequest_layer() { return request_layer; }
    }

    /** The user-value eCPM range. */
    public static class UvaEcpmBean {
        private int status;
        private float ecpm_min, ecpm_max;

        public int getStatus() { return status; }

        public float getEcpm_min() { return ecpm_min; }

        public float getEcpm_max() { return ecpm_max; }
    }
}
