// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): a native ad; the stand-in's is blank (no assets).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Concrete here, unlike the SDK's abstract NativeAd; every asset getter below gives null.
 */
public class NativeAd {
    private OnPaidEventListener paidListener;
    private boolean destroyed;

    public String getHeadline() { return null; }

    public String getBody() { return null; }

    public String getCallToAction() { return null; }

    public Image getIcon() { return null; }

    public ResponseInfo getResponseInfo() { return new ResponseInfo(null); }

    public void setOnPaidEventListener(OnPaidEventListener l) { paidListener = l; }

    public void destroy() {
        destroyed = true;
        paidListener = null;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
