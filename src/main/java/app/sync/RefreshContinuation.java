/*
 * Keeps AirQualityRepository.fetchStored's label and latest result between suspensions;
 * invokeSuspend saves the resumed value, sets label's sign bit while leaving the low bits, and
 * calls fetchStored again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public int label;
    public final AirQualityRepository owner;
    public Object result;

    public RefreshContinuation(AirQualityRepository airQualityRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = airQualityRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchStored(this);
    }
}
