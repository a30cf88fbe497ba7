// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): native ad loader: a load answers the native listener with a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder b;

    private AdLoader(Builder b) {
        this.b = b;
    }

    /**
     * Unlike the SDK, every load succeeds with no network: a blank NativeAd goes to the native
     * listener, then onAdLoaded; the request is ignored.
     */
    public void loadAd(AdRequest request) {
        Stub.post(() -> {
            if (b.nativeListener != null) b.nativeListener.onNativeAdLoaded(new NativeAd());
            if (b.adListener != null) b.adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;
        private NativeAdOptions options;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener l) {
            nativeListener = l;
            return this;
        }

        public Builder withAdListener(AdListener l) {
            adListener = l;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions o) {
            options = o;
            return this;
        }

        public AdLoader build() { return new AdLoader(this); }
    }
}
