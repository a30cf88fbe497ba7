/*
 * Bridges a strategy adapter's outcome into a suspended coroutine: whichever of onAdReady or
 * onAdRewarded fires first resumes the continuation, with false or true respectively. The shared
 * AtomicBoolean makes the resume happen at most once, and the base-class handling runs before it
 * in both callbacks.
 */
package app.ads5;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import app.ads5.AdInfo2;
import strategy.StrategyAdapter;

public final class BidResultCallback3 extends StrategyAdapter {
    public final kotlin.coroutines.Continuation continuation;
    public final AtomicBoolean resumed;

    public  BidResultCallback3(AuctionController auctionController, AtomicBoolean atomicBoolean, kotlin.coroutines.Continuation continuation) {
        super(auctionController, 3);
        this.resumed = atomicBoolean;
        this.continuation = continuation;
    }

    @Override
    public final void onAdReady(AdData adRequest, AdInfo2 info, int errorCode, String msg) {
        super.onAdReady(adRequest, info, errorCode, msg);
        // getAndSet(true) returns the earlier value, so only the first caller sees false and
        // resumes; a second callback, or any other holder of the same flag, skips the resume,
        // which a continuation would reject.
        boolean alreadyResumed = this.resumed.getAndSet(true);
        kotlin.coroutines.Continuation continuation = this.continuation;
        if (!alreadyResumed) {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            continuation.resumeWith(Boolean.FALSE);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void onAdRewarded(AdData adRequest, AdInfo2 info) {
        super.onAdRewarded(adRequest, info);
        boolean alreadyResumed = this.resumed.getAndSet(true);
        kotlin.coroutines.Continuation continuation = this.continuation;
        if (!alreadyResumed) {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            continuation.resumeWith(Boolean.TRUE);
            Unit unit = Unit.INSTANCE;
        }
    }
}
