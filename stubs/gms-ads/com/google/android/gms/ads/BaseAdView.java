// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): a banner view: a load answers onAdLoaded with a blank ad, whose impression is reported once the view is shown (attached to a window); no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;
    private boolean impressionDue;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) { adSize = size; }

    public void setAdUnitId(String id) { adUnitId = id; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdListener(AdListener l) { listener = l; }

    public void setOnPaidEventListener(OnPaidEventListener l) { paidListener = l; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void loadAd(AdRequest request) {
        Stub.post(() -> {
            responseInfo = new ResponseInfo(null);
            impressionDue = true;
            if (listener != null) listener.onAdLoaded();
            reportImpressionIfShown();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpressionIfShown();
    }

    /** The loaded ad's impression, once, when the view is on a window. */
    private void reportImpressionIfShown() {
        if (!impressionDue || !isAttachedToWindow()) return;
        impressionDue = false;
        if (listener != null) listener.onAdImpression();
    }

    public void destroy() {
        listener = null;
        paidListener = null;
        removeAllViews();
    }
}
