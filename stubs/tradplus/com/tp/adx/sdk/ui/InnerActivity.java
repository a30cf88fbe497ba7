// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): the AdX full-screen ad activity, with the fields the app reads by their obfuscated names.
package com.tp.adx.sdk.ui;

import android.app.Activity;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.ui.views.InnerConductView;

public class InnerActivity extends Activity {
    /** The activity's request code base. */
    public static int y0;
    /** Whether the conduct (brand) view may show, its image URL and the view. */
    public boolean a0;
    public String c0;
    public InnerConductView m0;
    /** The event recorder and the last touch (x, y, time). */
    public InnerSendEventMessage w = new InnerSendEventMessage(), n = w;
    public float u0, v0;
    public long k0;
    public TPInnerAdListener e;
    private String lastClickSource;

    /** A click on the ad from the given source ("button", "icon", ...). */
    public void b(String source) { lastClickSource = source; }

    /** Closes the ad. */
    public void d() {
        if (e != null) e.onAdClosed();
        finish();
    }
}
