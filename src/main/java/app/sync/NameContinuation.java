package app.sync;

import app.coroutines.internal.Continuation2;
import app.jaldanex.ResultBinder;

/**
 * Suspended state of AccountSyncer.refreshIfStale, keeping the name and the binders from before
 * and after a suspension.
 */
public final class NameContinuation extends Continuation2 {
    public ResultBinder after;
    public ResultBinder before;
    public final AccountSyncer owner;
    public Object result;

    public String name;

    public int label;

    public NameContinuation(AccountSyncer accountSyncer, Continuation2 continuation) {
        super(continuation);
        this.owner = accountSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The name argument is null on re-entry, so the name must be taken from this object.
        return owner.refreshIfStale(null, this);
    }
}
