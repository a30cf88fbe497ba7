/*
 * A singleton that connects the AdPreloader operations to the Google Mobile Ads app-open
 * preloader. Availability checks and preload starts go straight to AppOpenAdPreloader with the
 * given preload id.
 */
package app.ads5;

import com.google.android.gms.ads.appopen.AppOpenAdPreloader;
import com.google.android.gms.ads.preload.PreloadConfiguration;

public final class AppOpenPreloader extends AdPreloader {
    public static final AppOpenPreloader INSTANCE = new AppOpenPreloader();

    @Override
    public final boolean isPreloaded(String str) {
        return AppOpenAdPreloader.isAdAvailable(str);
    }

    @Override
    public final boolean startPreload(String str, PreloadConfiguration preloadConfiguration, EmptyPreloadCallback emptyPreloadCallback) {
        return AppOpenAdPreloader.start(str, preloadConfiguration, emptyPreloadCallback);
    }
}
