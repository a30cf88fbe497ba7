// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): VAST helpers.
package com.tp.vast;

public final class VastManager {
    private VastManager() {}

    /** The media URL of the video, "" without a config. */
    public static String getVastNetworkMediaUrl(VastVideoConfig config) {
        return config == null || config.getNetworkMediaUrl() == null ? "" : config.getNetworkMediaUrl();
    }
}
