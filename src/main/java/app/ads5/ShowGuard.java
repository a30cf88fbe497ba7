/*
 * Decides whether a show request is taken over by a deferred show on the main dispatcher, based on
 * the BidAdLoader's autoRetry and active flags.
 */
package app.ads5;

import coroutines.AppScope;
import coroutines.CoroutineLauncher;
import dispatch.DispatcherHolder;

public final class ShowGuard {
    public final BidAdLoader host;

    public ShowGuard(BidAdLoader host) {
        this.host = host;
    }

    public final boolean interceptShow(int adType) {
        BidAdLoader host = this.host;
        // No takeover when auto-retry is off, the loader is inactive, or adType is 22. A true
        // return means a DeferredShowCoroutine was launched in place of the normal show.
        if (!host.autoRetry || !host.active || adType == 22) {
            return false;
        }
        CoroutineLauncher.launch(AppScope.instance, DispatcherHolder.main, null, new DeferredShowCoroutine(this.host, null, 0), 2);
        return true;
    }
}
