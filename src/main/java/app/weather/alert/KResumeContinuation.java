/*
 * Resumption state for WeatherNoticeBar.showAlertNotification. invokeSuspend records the resume
 * value and flags label's sign bit, then calls showAlertNotification again with this object as its
 * continuation.
 */
package app.weather.alert;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KResumeContinuation extends ContinuationImpl {
    public final WeatherNoticeBar owner;
    public Object result;
    public int label;

    public KResumeContinuation(WeatherNoticeBar owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.showAlertNotification(null, null, false, this);
    }
}
