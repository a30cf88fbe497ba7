// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): common part of the full-screen ads: a blank ad whose show reports shown, then closed.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public ResponseInfo getResponseInfo() { return new ResponseInfo(null); }

    public void setFullScreenContentCallback(FullScreenContentCallback cb) { callback = cb; }

    public void setOnPaidEventListener(OnPaidEventListener l) { paidListener = l; }

    public void show(Activity activity) { Stub.show(callback); }
}
