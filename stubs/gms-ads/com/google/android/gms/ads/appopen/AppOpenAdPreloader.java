// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): preloader of AppOpenAds.
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;
import com.google.android.gms.ads.preload.Preloader;

public final class AppOpenAdPreloader {
    private static final Preloader<AppOpenAd> P = new Preloader<>(AppOpenAd::new);

    private AppOpenAdPreloader() {}

    public static boolean start(String preloadId, PreloadConfiguration config, PreloadCallbackV2 cb) {
        return P.start(preloadId, config, cb);
    }

    public static boolean isAdAvailable(String preloadId) { return P.isAdAvailable(preloadId); }

    public static int getNumAdsAvailable(String preloadId) { return P.getNumAdsAvailable(preloadId); }

    /**
     * Never runs out after start here, unlike the SDK, whose buffer can empty.
     */
    public static AppOpenAd pollAd(String preloadId) { return P.pollAd(preloadId); }
}
