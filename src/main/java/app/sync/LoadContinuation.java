package app.sync;

import app.coroutines.internal.Continuation2;
import app.jaldanex.ResultBinder;

/**
 * Suspended state of AirQualityRepository.fetchAll, with the binder kept across suspensions.
 */
public final class LoadContinuation extends Continuation2 {
    public int label;
    public final AirQualityRepository owner;
    public Object result;
    public ResultBinder step;

    public LoadContinuation(AirQualityRepository airQualityRepository, Continuation2 continuation) {
        super(continuation);
        this.owner = airQualityRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR sets the sign bit but keeps the lower bits, so the step index in label is preserved.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchAll(this);
    }
}
