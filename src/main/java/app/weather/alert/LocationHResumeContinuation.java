/*
 * Resumption state for SunriseNoticeBar.runNotice. invokeSuspend stores the resume value and sets
 * the sign bit of label to mark a resumption, then calls runNotice again with this object.
 */
package app.weather.alert;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocationHResumeContinuation extends ContinuationImpl {
    public final SunriseNoticeBar owner;
    public Object result;
    public int label;

    public LocationHResumeContinuation(SunriseNoticeBar owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.runNotice(null, null, null, false, this);
    }
}
