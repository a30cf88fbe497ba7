/*
 * A ShowGate whose report hook logs each should-show message through logShouldShow, passing the
 * gate's tag, the reported string and the constant 5.
 */
package app.ads5;

import ads.mediator.AdManager;
import app.tracking2.AdEventsKt;
import checks.ShowGate;

public final class LogListener extends ShowGate {
    public LogListener(String str, AdProvider adProvider, AdManager adManager) {
        super(str, adProvider, adManager);
    }

    @Override
    public final void report(String str) {
        AdEventsKt.logShouldShow((String) this.tag, str, 5);
    }
}
