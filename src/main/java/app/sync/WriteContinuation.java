/*
 * Holds WeatherRepository.deleteCity's suspended state: a City entry, an untyped value, label and
 * the latest result. invokeSuspend saves a resumed value, sets label's top bit without touching
 * the low bits, and re-enters deleteCity.
 */
package app.sync;

import app.city.City;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteContinuation extends ContinuationImpl {
    public City entry;
    public int label;
    public final WeatherRepository owner;
    public Object result;
    public Object value;

    public WriteContinuation(WeatherRepository weatherRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = weatherRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.deleteCity(null, this);
    }
}
