package app.ads5;

import ads.mediator.AdManager;
import provider.SplashAdProvider;
import app.tracking2.AdEventsKt;

/** Registry of the native placement of ads3.AdReporter: its show decisions are logged with format code 3. */
public final class AdSpec extends SplashAdProvider {
    @Override
    public final void logMessage(final String message) {
        AdEventsKt.logShouldShow((String) key, message, 3);
    }

    public AdSpec(final String key, final AdProvider adProvider, final AdManager adManager) {
        super(key, adProvider, adManager);
    }
}
