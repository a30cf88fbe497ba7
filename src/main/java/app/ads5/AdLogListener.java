/*
 * Routes a load listener's log messages to the should-show event logger, tagged with this
 * listener's placement id and a fixed 1.
 */
package app.ads5;

import app.loaders.BaseLoadListener;
import app.tracking2.AdEventsKt;
import ads.mediator.AdManager;

public final class AdLogListener extends BaseLoadListener {
    public AdLogListener(String placementId, AdProvider adProvider, AdManager adManager) {
        super(placementId, adProvider, adManager);
    }

    @Override
    public final void onLog(String msg) {
        AdEventsKt.logShouldShow((String) placementId, msg, 1);
    }
}
