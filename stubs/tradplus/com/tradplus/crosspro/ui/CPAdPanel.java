// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the full-screen panel of a cross-promotion ad (campaign, loading state); not an SDK class name.
package com.tradplus.crosspro.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.tradplus.crosspro.network.base.CPAdResponse;

public class CPAdPanel extends FrameLayout {
    public CPAdResponse cpAdResponse = new CPAdResponse();
    public String adSourceId;
    public View loadingView;

    public CPAdPanel(Context context) {
        super(context);
    }

    public void hideLoading() {
        if (loadingView != null) loadingView.setVisibility(GONE);
    }
}
