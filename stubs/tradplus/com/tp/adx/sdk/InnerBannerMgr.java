// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): the AdX banner: container h, ad view i, impression rule r, size t, passed checks D.
package com.tp.adx.sdk;

import android.view.View;
import com.tp.adx.sdk.bean.InnerAdSize;
import com.tp.adx.sdk.bean.InnerImpressionRule;
import com.tp.adx.sdk.common.InnerTaskManager;

public class InnerBannerMgr {
    public View h, i;
    public InnerImpressionRule r = new InnerImpressionRule();
    public InnerAdSize t = new InnerAdSize();
    public int D;
    private boolean impressed;

    /** Whether the view is shown and at least the size's area. */
    public static boolean a(View view, InnerAdSize size) {
        return view != null && view.isShown() && view.getWidth() * view.getHeight() >= size.w * size.h;
    }

    /** Checks again in a moment (the SDK's check runnable, merged into the app as TaskRunner kind 0). */
    public void c() {
        InnerTaskManager.getInstance().getThreadHandler().postDelayed(new app.tasks2.TaskRunner(this, 0), 1000L);
    }

    /** The impression is reached. */
    public void g() { impressed = true; }
}
