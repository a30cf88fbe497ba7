/*
 * Singleton adapter that forwards AdPreloader calls to the Google Mobile Ads interstitial
 * preloader, keyed by ad unit id.
 */
package app.ads5;

import com.google.android.gms.ads.interstitial.InterstitialAdPreloader;
import com.google.android.gms.ads.preload.PreloadConfiguration;

public final class AdmobPreloader extends AdPreloader {
    public static final AdmobPreloader instance = new AdmobPreloader();

    @Override
    public final boolean isPreloaded(String adUnitId) {
        return InterstitialAdPreloader.isAdAvailable(adUnitId);
    }

    @Override
    public final boolean startPreload(String adUnitId, PreloadConfiguration config, EmptyPreloadCallback callback) {
        // Returns whatever InterstitialAdPreloader.start reports and passes the callback through
        // unchanged, so preload events reach it directly.
        return InterstitialAdPreloader.start(adUnitId, config, callback);
    }
}
