// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): AdX link helpers.
package com.tp.adx.sdk.util;

import android.content.Context;

public final class JumpUtils {
    private JumpUtils() {}

    /** The AdX privacy page. */
    public static String getJumpPrivacyUrl(Context context) { return "https://www.tradplus.com/privacy"; }
}
