/*
 * Singleton AdPreloader backed by the Google Mobile Ads rewarded preloader. isPreloaded and
 * startPreload pass the unit id straight to RewardedAdPreloader, which holds the preloaded ads, so
 * this object keeps no state of its own.
 */
package app.ads5;

import com.google.android.gms.ads.preload.PreloadConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAdPreloader;

public final class RewardedPreloader extends AdPreloader {
    public static final RewardedPreloader INSTANCE = new RewardedPreloader();

    @Override // app.ads5.AdPreloader
    public final boolean isPreloaded(String str) {
        return RewardedAdPreloader.isAdAvailable(str);
    }

    @Override // app.ads5.AdPreloader
    public final boolean startPreload(String str, PreloadConfiguration preloadConfiguration, EmptyPreloadCallback emptyPreloadCallback) {
        return RewardedAdPreloader.start(str, preloadConfiguration, emptyPreloadCallback);
    }
}
