/*
 * Keeps WeatherRepository.clearCity's state across suspensions: a City entry, a second
 * WeatherRepository reference, two ResultBinder slots, label and the latest result. Resuming
 * stores the value, sets label's sign bit and calls clearCity again.
 */
package app.sync;

import app.city.City;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.jaldanex.ResultBinder;

public final class MergeContinuation extends ContinuationImpl {
    public ResultBinder other;
    public WeatherRepository left;
    public City entry;
    public ResultBinder right;
    public final WeatherRepository owner;
    public Object result;

    public int label;

    public MergeContinuation(WeatherRepository weatherRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = weatherRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.clearCity(null, this);
    }
}
