/*
 * Splash ad provider whose log messages go to the tracking logger's logShouldShow together with
 * the inherited key and a fixed third argument of 2.
 */
package app.ads5;

import ads.mediator.AdManager;
import provider.SplashAdProvider;
import app.tracking2.AdEventsKt;

public final class AdEventLogger extends SplashAdProvider {
    @Override
    public final void logMessage(final String message) {
        AdEventsKt.logShouldShow((String) key, message, 2);
    }

    public AdEventLogger(final String key, final AdProvider adProvider, final AdManager adManager) {
        super(key, adProvider, adManager);
    }
}
