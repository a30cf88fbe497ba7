// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): preloader of InterstitialAds.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;
import com.google.android.gms.ads.preload.Preloader;

public final class InterstitialAdPreloader {
    private static final Preloader<InterstitialAd> P = new Preloader<>(InterstitialAd::new);

    private InterstitialAdPreloader() {}

    public static boolean start(String preloadId, PreloadConfiguration config, PreloadCallbackV2 cb) {
        return P.start(preloadId, config, cb);
    }

    public static boolean isAdAvailable(String preloadId) { return P.isAdAvailable(preloadId); }

    /**
     * Reports the configured buffer size, not loaded ads, and never drops after polls.
     */
    public static int getNumAdsAvailable(String preloadId) { return P.getNumAdsAvailable(preloadId); }

    public static InterstitialAd pollAd(String preloadId) { return P.pollAd(preloadId); }
}
