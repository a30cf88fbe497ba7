package app.sched.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link SplashGate#shouldShowSplash}: stores the result,
 *  sets the sign bit of {@code stateFlags} and re-enters it. */
public final class DelegatingRefreshContinuation extends ContinuationImpl {
    public Object savedResult;
    public long savedLongFirst;
    public long savedLongSecond;
    public int stateFlags;

    public final SplashGate owner;

    public DelegatingRefreshContinuation(SplashGate owner, ContinuationImpl cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        this.stateFlags |= 0x80000000;
        // On re-entry the arguments are always null and false, so only state kept in this
        // continuation survives the suspension.
        return owner.shouldShowSplash(null, false, this);
    }
}
