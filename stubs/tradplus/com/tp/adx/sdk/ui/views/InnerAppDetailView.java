// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): the app-detail view of an ad; n receives its clicks (R8 typed it with the app's listener interface, app.ads.ui.AdActionCallback).
package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

public class InnerAppDetailView extends FrameLayout {
    public app.ads.ui.AdActionCallback n;

    public InnerAppDetailView(Context context) {
        super(context);
    }
}
