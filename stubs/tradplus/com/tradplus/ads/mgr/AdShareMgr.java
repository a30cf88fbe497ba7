// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): shares a loaded ad between placements; shows it in a container.
package com.tradplus.ads.mgr;

import android.view.View;
import android.view.ViewGroup;

public class AdShareMgr {
    private View adView;
    private ViewGroup container;

    /** The SDK's minified lambda body: puts the shared ad view into the container. */
    public static void c(AdShareMgr mgr, ViewGroup container) {
        if (mgr == null || container == null) return;
        mgr.container = container;
        if (mgr.adView != null && mgr.adView.getParent() == null) container.addView(mgr.adView);
    }
}
