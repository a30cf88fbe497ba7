// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): the AdX splash ad.
package com.tp.adx.sdk;

import android.view.View;

public class InnerSplashMgr {
    private int clicks;

    /** A click on the splash. */
    public void a(View view) { clicks++; }
}
