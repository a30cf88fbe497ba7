package app.sync;

import app.coroutines.internal.Continuation2;

/**
 * Suspended state of WeatherRepository.loadAllCities; only the label and the resumed result are
 * kept.
 */
public final class CountContinuation extends Continuation2 {
    public int label;
    public final WeatherRepository owner;
    public Object result;

    public CountContinuation(WeatherRepository weatherRepository, Continuation2 continuation) {
        super(continuation);
        this.owner = weatherRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit by OR keeps the step index held in the lower label bits.
        this.label |= Integer.MIN_VALUE;
        return owner.loadAllCities(this);
    }
}
