/*
 * Resumption state for WeatherNoticeBar.showDefaultNotification. invokeSuspend saves the resume
 * value and sets label's sign bit, then re-enters showDefaultNotification passing this object as
 * its continuation.
 */
package app.weather.alert;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LResumeContinuation extends ContinuationImpl {
    public final WeatherNoticeBar owner;
    public Object result;
    public int label;

    public LResumeContinuation(WeatherNoticeBar owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.showDefaultNotification(null, false, this);
    }
}
