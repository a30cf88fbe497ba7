/*
 * Holds AirQualityRepository.fetchAirQuality's suspended state: label, the latest result and one
 * ResultBinder entry. invokeSuspend keeps a resumed value, sets label's sign bit without changing
 * its low bits, and re-enters fetchAirQuality.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.jaldanex.ResultBinder;

public final class PrefetchContinuation extends ContinuationImpl {
    public ResultBinder entry;
    public int label;
    public final AirQualityRepository owner;
    public Object result;

    public PrefetchContinuation(AirQualityRepository airQualityRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = airQualityRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchAirQuality(null, this);
    }
}
