// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): the AdX native ad: clicks, privacy link, impression events j.
package com.tp.adx.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class InnerNativeMgr {
    /** The ad's request id. */
    public String b;
    public AdEvents j = new AdEvents();
    private int clicks;

    public void b(View view) { clicks++; }

    /** Opens url in the browser. */
    public void a(Context context, String url, String deeplink, String requestId) {
        if (url == null || url.isEmpty()) return;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(i);
        } catch (RuntimeException ignored) {
        }
    }

    /** Measurement events of the ad. */
    public static class AdEvents {
        private int impressions;

        public void impressionOccurred() { impressions++; }
    }
}
