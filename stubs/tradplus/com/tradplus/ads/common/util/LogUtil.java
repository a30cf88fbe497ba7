// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the SDK's debug log.
package com.tradplus.ads.common.util;

public final class LogUtil {
    private LogUtil() {}

    public static void ownShow(String msg) { android.util.Log.d("TradPlusLog", msg); }
}
