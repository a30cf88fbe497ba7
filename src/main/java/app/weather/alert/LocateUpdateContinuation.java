/*
 * Resume state for WeatherTypeCondition.sendPush. invokeSuspend records the incoming result and
 * ORs Integer.MIN_VALUE into label, which keeps its lower bits. It then calls sendPush again with
 * nulls, false and this continuation.
 */
package app.weather.alert;

// Continuation state for WeatherTypeCondition.sendPush.
public final class LocateUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;

    public final WeatherTypeCondition owner;
    public Object result;

    public LocateUpdateContinuation(WeatherTypeCondition weatherTypeCondition, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = weatherTypeCondition;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendPush(null, null, null, false, this);
    }
}
