// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): preloader of RewardedAds.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;
import com.google.android.gms.ads.preload.Preloader;

public final class RewardedAdPreloader {
    private static final Preloader<RewardedAd> P = new Preloader<>(RewardedAd::new);

    private RewardedAdPreloader() {}

    public static boolean start(String preloadId, PreloadConfiguration config, PreloadCallbackV2 cb) {
        return P.start(preloadId, config, cb);
    }

    /**
     * Lacks the pollAd and getNumAdsAvailable of the SDK's RewardedAdPreloader.
     */
    public static boolean isAdAvailable(String preloadId) { return P.isAdAvailable(preloadId); }
}
