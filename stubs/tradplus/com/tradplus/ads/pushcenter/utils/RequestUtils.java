// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): request helpers.
package com.tradplus.ads.pushcenter.utils;

public final class RequestUtils {
    private static final RequestUtils INSTANCE = new RequestUtils();

    public static RequestUtils getInstance() { return INSTANCE; }

    /** Milliseconds since start. */
    /** The numeric ad type of a type name (interstitial 1, reward 2, native 3, banner 4, splash 5), 0 when unknown. */
    public int calculateAdType(String type) {
        if (type == null) return 0;
        switch (type) {
            case "interstitial": return 1;
            case "reward": return 2;
            case "native": return 3;
            case "banner": return 4;
            case "splash": return 5;
            default: return 0;
        }
    }

    public long countRuntime(long start) { return System.currentTimeMillis() - start; }
}
