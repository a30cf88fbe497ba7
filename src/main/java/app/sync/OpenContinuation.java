/*
 * Carries AccountSyncer.sendAccountUpdate's label and latest result across suspensions; resuming
 * stores the value, sets label's top bit and calls sendAccountUpdate with three nulls and this
 * object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OpenContinuation extends ContinuationImpl {
    public int label;
    public final AccountSyncer owner;
    public Object result;

    public OpenContinuation(AccountSyncer accountSyncer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = accountSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.sendAccountUpdate(null, null, null, this);
    }
}
