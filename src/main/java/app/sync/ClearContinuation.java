package app.sync;

import app.coroutines.internal.Continuation2;

/**
 * Suspended state of AirRepository.fetchFromStore; only the label and the resumed result are kept.
 */
public final class ClearContinuation extends Continuation2 {
    public int label;
    public final AirRepository owner;
    public Object result;

    public ClearContinuation(AirRepository airRepository, Continuation2 continuation) {
        super(continuation);
        this.owner = airRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The argument is null on re-entry, so fetchFromStore cannot read it after a suspension.
        return owner.fetchFromStore(null, this);
    }
}
