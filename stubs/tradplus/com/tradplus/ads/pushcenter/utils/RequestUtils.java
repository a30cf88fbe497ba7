// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): request helpers.
package com.tradplus.ads.pushcenter.utils;

public final class RequestUtils {
    private static final RequestUtils INSTANCE = new RequestUtils();

    public static RequestUtils getInstance() { return INSTANCE; }

    /** Milliseconds since start. */
    public long countRuntime(long start) { return System.currentTimeMillis() - start; }
}
