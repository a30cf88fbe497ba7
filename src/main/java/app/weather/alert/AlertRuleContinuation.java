/*
 * Resumption state for WeatherAlertRule.buildPush: when resumed, invokeSuspend stores the outcome,
 * sets the sign bit of label and calls buildPush again with this object as its continuation.
 */
package app.weather.alert;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AlertRuleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    private final WeatherAlertRule rule;

    public AlertRuleContinuation(WeatherAlertRule rule, ContinuationImpl completion) {
        super(completion);
        this.rule = rule;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.rule.buildPush(null, null, null, false, this);
    }
}
