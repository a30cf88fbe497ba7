/*
 * Resumption state for WeatherChangeSource.buildPush: invokeSuspend stores the outcome, sets
 * label's sign bit and calls buildPush again with null, false and this object.
 */
package app.weather.alert;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WeatherChangeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    private final WeatherChangeSource source;

    public WeatherChangeContinuation(WeatherChangeSource source, ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.source.buildPush(null, null, null, false, this);
    }
}
