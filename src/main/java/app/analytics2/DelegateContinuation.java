/*
 * Resumption state for AppUpdateTask.execute, whose public caller, result and label fields hold
 * progress between suspensions.
 */
package app.analytics2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {
    public AppUpdateTask caller;
    public Object result;
    public int label;
    public final AppUpdateTask owner;

    public DelegateContinuation(AppUpdateTask receiver, ContinuationImpl continuation) {
        super(continuation);
        this.owner = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the label as resumed before execute is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        Object result2 = owner.execute(this);
        return result2;
    }
}
