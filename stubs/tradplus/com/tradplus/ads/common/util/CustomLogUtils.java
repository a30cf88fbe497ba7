// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the SDK's user-facing log lines.
package com.tradplus.ads.common.util;

import android.util.Log;

public final class CustomLogUtils {
    private static final CustomLogUtils INSTANCE = new CustomLogUtils();

    public static CustomLogUtils getInstance() { return INSTANCE; }

    public void log(TradPlusLog what, String detail) { Log.i("TradPlus", what + " " + detail); }

    public void logWarn(TradPlusLog what, String detail) { Log.w("TradPlus", what + " " + detail); }

    public enum TradPlusLog {
        NOT_BIDDING_BY_AUTOLOAD_OPEN, LOAD_NORMAL_WATERFALL_HAS_NO_SIZE, TPTESTMODE_ON, TPTESTMODE_TPYE,
        TPTESTMODE_ADSOURCE_PID, TPTESTMODE_ADSOURCE_NAME
    }
}
