/*
 * Holds AccountSyncer.syncQuota's suspended state: two untyped slots, a String key, a long time,
 * label and the latest result. invokeSuspend saves a resumed value, sets label's sign bit and
 * re-enters syncQuota.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object value;
    public Object extra;
    public String key;
    public int label;
    public final AccountSyncer owner;
    public Object result;
    public long time;

    public SyncContinuation(AccountSyncer accountSyncer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = accountSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.syncQuota(this);
    }
}
