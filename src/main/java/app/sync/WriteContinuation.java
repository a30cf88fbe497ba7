package app.sync;

import app.city.City;
import app.coroutines.internal.Continuation2;

/**
 * Suspended state of WeatherRepository.deleteCity, keeping the city entry and a value across
 * suspensions.
 */
public final class WriteContinuation extends Continuation2 {
    public City entry;
    public int label;
    public final WeatherRepository owner;
    public Object result;
    public Object value;

    public WriteContinuation(WeatherRepository weatherRepository, Continuation2 continuation) {
        super(continuation);
        this.owner = weatherRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The city argument is null on re-entry, so the city must be taken from entry.
        return owner.deleteCity(null, this);
    }
}
