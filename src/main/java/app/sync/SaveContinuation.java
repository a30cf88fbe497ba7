/*
 * Keeps AccountSyncer.readQuota's label and latest result between suspensions; invokeSuspend
 * records the resumed value, sets label's sign bit and calls readQuota again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public int label;
    public final AccountSyncer owner;
    public Object result;

    public SaveContinuation(AccountSyncer accountSyncer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = accountSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.readQuota(this);
    }
}
