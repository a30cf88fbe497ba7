package app.sync;

import app.coroutines.internal.Continuation2;

/**
 * Suspended state of AccountSyncer.sendAccountUpdate; only the label and the resumed result are
 * kept.
 */
public final class OpenContinuation extends Continuation2 {
    public int label;
    public final AccountSyncer owner;
    public Object result;

    public OpenContinuation(AccountSyncer accountSyncer, Continuation2 continuation) {
        super(continuation);
        this.owner = accountSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All three arguments are null on re-entry, so nothing after a suspension can rely on
        // them.
        return owner.sendAccountUpdate(null, null, null, this);
    }
}
