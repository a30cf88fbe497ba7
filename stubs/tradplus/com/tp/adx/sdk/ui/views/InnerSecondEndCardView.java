// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): the end card shown after a video; y receives its clicks, u is its icon.
package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class InnerSecondEndCardView extends FrameLayout {
    /** The card's layout version. */
    public static int A = 1;
    public View u;
    public InnerActionListener y;

    public InnerSecondEndCardView(Context context) {
        super(context);
    }

    /** Lays v out at margin with a size of percent (of the parent width), keeping its gravity pair. */
    public static void a(View v, int margin, float percent, int startRule, int endRule) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) ((ViewGroup.MarginLayoutParams) lp).setMargins(margin, margin, margin, margin);
        if (lp != null && v.getParent() instanceof View) {
            lp.width = Math.round(((View) v.getParent()).getWidth() * percent / 100f);
            v.setLayoutParams(lp);
        }
    }
}
