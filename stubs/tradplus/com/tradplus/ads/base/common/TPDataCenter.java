// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): device data (network type).
package com.tradplus.ads.base.common;

public final class TPDataCenter {
    private TPDataCenter() {}

    /** Receives the device's network type. */
    public interface OnTPNetworkTypeListener {
        void onResult(int networkType);
    }
}
