// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): a banner view: a load answers onAdLoaded with a blank ad; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) { adSize = size; }

    public AdSize getAdSize() { return adSize; }

    public void setAdUnitId(String id) { adUnitId = id; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdListener(AdListener l) { listener = l; }

    public void setOnPaidEventListener(OnPaidEventListener l) { paidListener = l; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void loadAd(AdRequest request) {
        Stub.post(() -> {
            responseInfo = new ResponseInfo(null);
            if (listener != null) {
                listener.onAdLoaded();
                listener.onAdImpression();
            }
        });
    }

    public void destroy() {
        listener = null;
        paidListener = null;
        removeAllViews();
    }
}
