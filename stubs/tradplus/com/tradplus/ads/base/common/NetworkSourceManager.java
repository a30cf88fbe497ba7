// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): network-source helpers.
package com.tradplus.ads.base.common;

import com.tradplus.ads.base.network.response.ConfigResponse;

public final class NetworkSourceManager {
    private NetworkSourceManager() {}

    /** The source's configured eCPM, or null without a source. */
    public static Double getNetworkValue(ConfigResponse.WaterfallBean bean) {
        return bean == null ? null : bean.getEcpm();
    }
}
