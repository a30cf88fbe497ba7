// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): the app-detail view of an ad; n receives its clicks.
package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

public class InnerAppDetailView extends FrameLayout {
    public InnerActionListener n;

    public InnerAppDetailView(Context context) {
        super(context);
    }
}
