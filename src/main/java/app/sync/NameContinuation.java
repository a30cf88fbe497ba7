/*
 * Keeps AccountSyncer.refreshIfStale's state between suspensions: a String name, before and after
 * ResultBinder slots, label and the latest result. invokeSuspend saves a resumed value, flags
 * label's sign bit and calls refreshIfStale again.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.jaldanex.ResultBinder;

public final class NameContinuation extends ContinuationImpl {
    public ResultBinder after;
    public ResultBinder before;
    public final AccountSyncer owner;
    public Object result;

    public String name;

    public int label;

    public NameContinuation(AccountSyncer accountSyncer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = accountSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.refreshIfStale(null, this);
    }
}
