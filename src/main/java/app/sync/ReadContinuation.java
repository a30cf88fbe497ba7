/*
 * Carries WeatherRepository.setCityPinned's label and latest result across suspensions; on
 * resumption it stores the value, flags label's top bit and calls setCityPinned with null, false
 * and this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public int label;
    public final WeatherRepository owner;
    public Object result;

    public ReadContinuation(WeatherRepository weatherRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = weatherRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setCityPinned(null, false, this);
    }
}
