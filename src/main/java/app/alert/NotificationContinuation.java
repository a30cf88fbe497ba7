/*
 * Keeps the state of a suspended NotificationHelper.showNotification call. On resume it records
 * the value, sets the label's sign bit to mark re-entry and calls showNotification again with
 * null, zero and false arguments, leaving its state to this object.
 */
package app.alert;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotificationContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        label |= Integer.MIN_VALUE;
        return NotificationHelper.showNotification(null, null, 0, false, null, this);
    }

    public NotificationContinuation(Continuation completion) {
        super(completion);
    }
}
