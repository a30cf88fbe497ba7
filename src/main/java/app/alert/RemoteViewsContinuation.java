/*
 * Keeps the state of a suspended NotificationHelper.createRemoteViews call, with views holding a
 * RemoteViews across the suspension. invokeSuspend sets the label's sign bit and re-enters with
 * null and zero arguments, so the state comes from this object.
 */
package app.alert;

import android.widget.RemoteViews;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteViewsContinuation extends ContinuationImpl {
    public RemoteViews views;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return NotificationHelper.createRemoteViews(null, 0, null, this);
    }

    public RemoteViewsContinuation(Continuation completion) {
        super(completion);
    }
}
