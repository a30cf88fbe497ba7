/*
 * Connects strategy callbacks to a coroutine that is suspended waiting for a reward result. After
 * the superclass has handled the event, the first of onAdReady or onAdRewarded resumes the
 * continuation, with false or true respectively.
 */
package app.ads5;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads5.AdInfo2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import strategy.StrategyAdapter;

public final class AtomicResumeCallback extends StrategyAdapter {
    public final AtomicBoolean $resumed;
    public final Continuation $continuation;

    public AtomicResumeCallback(AuctionManager auctionManager, AtomicBoolean atomicBoolean, Continuation continuation) {
        super(auctionManager, 5);
        this.$resumed = atomicBoolean;
        this.$continuation = continuation;
    }

    @Override
    public final void onAdReady(AdData adData, AdInfo2 adInfo, int i, String str) {
        super.onAdReady(adData, adInfo, i, str);
        // getAndSet lets only the first caller resume the continuation, so a later event, such as
        // a reward arriving after a ready event, does not resume it again.
        if (!this.$resumed.getAndSet(true)) {
            Continuation continuation = this.$continuation;
            continuation.resumeWith(Boolean.FALSE);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void onAdRewarded(AdData adData, AdInfo2 adInfo2) {
        super.onAdRewarded(adData, adInfo2);
        if (!this.$resumed.getAndSet(true)) {
            Continuation continuation = this.$continuation;
            continuation.resumeWith(Boolean.TRUE);
            Unit unit = Unit.INSTANCE;
        }
    }
}
