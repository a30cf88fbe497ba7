// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): a paging view of campaign cards: scroll state and repopulation.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

public class RollingBCView extends FrameLayout {
    private int scrollState;

    public RollingBCView(Context context) {
        super(context);
    }

    public void setScrollState(int state) { scrollState = state; }

    /** Lays the pages out again for the current item. */
    public void populate() { requestLayout(); }
}
