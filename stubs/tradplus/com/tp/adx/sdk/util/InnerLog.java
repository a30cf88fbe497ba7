// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): AdX log.
package com.tp.adx.sdk.util;

import android.util.Log;

public final class InnerLog {
    private InnerLog() {}

    public static void i(String msg) { Log.i("TPInner", msg); }
}
