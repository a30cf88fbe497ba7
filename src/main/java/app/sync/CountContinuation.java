/*
 * Keeps WeatherRepository.loadAllCities' label and latest result across suspensions; invokeSuspend
 * saves the resumed value, sets label's sign bit and calls loadAllCities again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountContinuation extends ContinuationImpl {
    public int label;
    public final WeatherRepository owner;
    public Object result;

    public CountContinuation(WeatherRepository weatherRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = weatherRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.loadAllCities(this);
    }
}
