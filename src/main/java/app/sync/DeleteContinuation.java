package app.sync;

import app.coroutines.internal.Continuation2;

/**
 * Suspended state of AccountSyncer.loadStoredBalance; only the label and the resumed result are
 * kept.
 */
public final class DeleteContinuation extends Continuation2 {
    public int label;
    public final AccountSyncer owner;
    public Object result;

    public DeleteContinuation(AccountSyncer accountSyncer, Continuation2 continuation) {
        super(continuation);
        this.owner = accountSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR sets the sign bit without touching the lower bits that hold the step index.
        this.label |= Integer.MIN_VALUE;
        return owner.loadStoredBalance(this);
    }
}
