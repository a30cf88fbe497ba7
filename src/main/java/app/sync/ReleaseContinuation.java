/*
 * Holds WeatherRepository.loadCurrentWeather's label and latest result across suspensions;
 * resuming stores the value, flags label's top bit, so 1 becomes -2147483647, and re-enters
 * loadCurrentWeather.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReleaseContinuation extends ContinuationImpl {
    public int label;
    public final WeatherRepository owner;
    public Object result;

    public ReleaseContinuation(WeatherRepository weatherRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = weatherRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.loadCurrentWeather(null, this);
    }
}
