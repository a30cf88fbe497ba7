/*
 * Strategy listener that resumes a suspended coroutine once, on the first ad-ready or rewarded
 * event. Both events share the same AtomicBoolean, so whichever comes first resumes the coroutine
 * and later events only reach the superclass.
 */
package app.ads5;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import strategy.StrategyAdapter;
import kotlin.coroutines.Continuation;

public final class ResumeOnEventListener extends StrategyAdapter {
    public final AtomicBoolean resumed;
    public final Continuation continuation;

    public ResumeOnEventListener(AdCacheManager session, AtomicBoolean resumed, Continuation continuation) {
        super(session, 4);
        this.resumed = resumed;
        this.continuation = continuation;
    }

    // Resumes the waiting coroutine only on the first load result
    @Override
    public final void onAdReady(AdData source, AdInfo2 info, int code, String message) {
        super.onAdReady(source, info, code, message);
        boolean alreadyResumed = this.resumed.getAndSet(true);
        Continuation continuation = this.continuation;
        if (!alreadyResumed) {
            continuation.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    public final void onAdRewarded(AdData source, AdInfo2 info) {
        super.onAdRewarded(source, info);
        // getAndSet makes the check and the mark one atomic step, so two events racing on
        // different threads still resume only once.
        boolean alreadyResumed = this.resumed.getAndSet(true);
        Continuation continuation = this.continuation;
        if (!alreadyResumed) {
            continuation.resumeWith(Unit.INSTANCE);
        }
    }
}
