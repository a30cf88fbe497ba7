/*
 * Carries AirRepository.fetchFromStore's label and latest result between suspensions;
 * invokeSuspend records the resumed value, flags label's sign bit and calls fetchFromStore again
 * with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    public int label;
    public final AirRepository owner;
    public Object result;

    public ClearContinuation(AirRepository airRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = airRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchFromStore(null, this);
    }
}
