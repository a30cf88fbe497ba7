/*
 * Carries WeatherRepository.loadRegionInfo's label, latest result and a ResultBinder entry between
 * suspensions; invokeSuspend records the resumed value, sets label's sign bit and calls
 * loadRegionInfo with three nulls and this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.jaldanex.ResultBinder;

public final class ValidateContinuation extends ContinuationImpl {
    public ResultBinder entry;
    public int label;
    public final WeatherRepository owner;
    public Object result;

    public ValidateContinuation(WeatherRepository weatherRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = weatherRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.loadRegionInfo(null, null, null, this);
    }
}
