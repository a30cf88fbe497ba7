/*
 * Keeps AccountSyncer.loadStoredBalance's label and latest result across suspensions;
 * invokeSuspend records the resumed value, sets label's sign bit and calls loadStoredBalance again
 * with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
    public int label;
    public final AccountSyncer owner;
    public Object result;

    public DeleteContinuation(AccountSyncer accountSyncer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = accountSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.loadStoredBalance(this);
    }
}
