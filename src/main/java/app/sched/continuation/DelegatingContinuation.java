package app.sched.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link SceneThrottle#checkThrottle}: stores the result,
 *  sets the sign bit of {@code stateFlags} and re-enters it. */
public final class DelegatingContinuation extends ContinuationImpl {
    public Object savedResult;
    public long savedLongFirst;
    public long savedLongSecond;
    public int stateFlags;

    public final SceneThrottle owner;

    public DelegatingContinuation(SceneThrottle owner, ContinuationImpl cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // Setting the sign bit lets checkThrottle tell a resumption with this object apart from a
        // first call, using the saved fields.
        this.stateFlags |= 0x80000000;
        return owner.checkThrottle(this);
    }
}
