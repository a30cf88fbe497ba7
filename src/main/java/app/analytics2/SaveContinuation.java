/*
 * Resumption state for NotifyActionTask.handleNotice, whose public caller, result and label fields
 * hold progress between suspensions.
 */
package app.analytics2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public NotifyActionTask caller;
    public Object result;
    public int label;
    public final NotifyActionTask owner;

    public SaveContinuation(NotifyActionTask obj, ContinuationImpl continuation) {
        super(continuation);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // On resumption the first argument is always null, and only this object carries state back
        // in.
        Object result2 = owner.handleNotice(null, this);
        return result2;
    }
}
