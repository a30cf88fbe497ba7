/*
 * Keeps the state of WeatherRepository.loadCompleteWeather across suspensions in eight untyped
 * slots, an item list, label and the latest result; resuming stores the value and re-enters that
 * method with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class BatchContinuation extends ContinuationImpl {
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
    public Object eighth;
    public List items;
    public int label;
    public final WeatherRepository owner;
    public Object result;
    public Object first;

    public BatchContinuation(WeatherRepository weatherRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = weatherRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE flags the label without touching its low bits.
        this.label |= Integer.MIN_VALUE;
        return owner.loadCompleteWeather(null, this);
    }
}
