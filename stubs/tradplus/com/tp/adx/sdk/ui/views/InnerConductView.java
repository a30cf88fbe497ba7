// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): the brand (conduct) view of a full-screen ad: image n, click handler u.
package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class InnerConductView extends FrameLayout {
    public final ImageView n;
    /** The click handler (an app class merged by R8: com.facebook.ads.a_2). */
    public Object u;

    public InnerConductView(Context context) {
        super(context);
        n = new ImageView(context);
        addView(n);
    }
}
