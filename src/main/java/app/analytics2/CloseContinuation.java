/*
 * Resumption state for NotifyActionTask.notifyHourly, whose public caller, result and label fields
 * hold progress between suspensions.
 */
package app.analytics2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CloseContinuation extends ContinuationImpl {
    public NotifyActionTask caller;
    public Object result;
    public int label;
    public final NotifyActionTask owner;

    public CloseContinuation(NotifyActionTask obj, ContinuationImpl continuation) {
        super(continuation);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the label as resumed before notifyHourly is re-entered with this
        // object.
        this.label |= Integer.MIN_VALUE;
        Object result2 = owner.notifyHourly(this);
        return result2;
    }
}
