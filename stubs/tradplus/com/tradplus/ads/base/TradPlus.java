// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the SDK's internal entry.
package com.tradplus.ads.base;

import com.tradplus.ads.open.TradPlusSdk;

public final class TradPlus {
    private static final TradPlus INSTANCE = new TradPlus();

    public static TradPlus invoker() { return INSTANCE; }

    /** Logs when the SDK was not initialised yet. */
    public void checkSDKInit() {
        if (!TradPlusSdk.getIsInit()) android.util.Log.w("TradPlus", "SDK not initialised");
    }
}
