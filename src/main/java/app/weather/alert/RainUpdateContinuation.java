/*
 * Resume state for WeatherAlertRule.sendPush. invokeSuspend saves the resumed value and marks
 * label with its sign bit. It then re-enters sendPush, handing over this object and nulls and
 * false for the rest.
 */
package app.weather.alert;

// Continuation state for WeatherAlertRule.sendPush.
public final class RainUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;

    public final WeatherAlertRule owner;
    public Object result;

    public RainUpdateContinuation(WeatherAlertRule weatherAlertRule, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = weatherAlertRule;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendPush(null, null, null, false, this);
    }
}
