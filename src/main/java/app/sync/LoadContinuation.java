/*
 * Holds the suspended state of AirQualityRepository.fetchAll: label, the latest result and one
 * ResultBinder step. invokeSuspend saves a resumed value, flags label's top bit and re-enters
 * fetchAll with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.jaldanex.ResultBinder;

public final class LoadContinuation extends ContinuationImpl {
    public int label;
    public final AirQualityRepository owner;
    public Object result;
    public ResultBinder step;

    public LoadContinuation(AirQualityRepository airQualityRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = airQualityRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchAll(this);
    }
}
