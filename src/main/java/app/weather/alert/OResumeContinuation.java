/*
 * Resumption state for SunsetAlertCheck.checkAlerts. invokeSuspend keeps the resume value and
 * flags label's sign bit, then re-enters checkAlerts with this object as its continuation.
 */
package app.weather.alert;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OResumeContinuation extends ContinuationImpl {
    public final SunsetAlertCheck owner;
    public Object result;
    public int label;

    public OResumeContinuation(SunsetAlertCheck owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.checkAlerts(null, null, null, false, this);
    }
}
