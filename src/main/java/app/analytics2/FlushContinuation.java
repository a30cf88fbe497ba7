/*
 * Resumption state for NotifyPermissionTask.run, whose public holder, result and label fields hold
 * progress between suspensions.
 */
package app.analytics2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlushContinuation extends ContinuationImpl {
    public NotifyPermissionTask holder;
    public Object result;
    public int label;
    public final NotifyPermissionTask owner;

    public FlushContinuation(NotifyPermissionTask obj, ContinuationImpl continuation) {
        super(continuation);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the label as resumed before run is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        Object result2 = owner.run(this);
        return result2;
    }
}
