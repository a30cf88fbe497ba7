/*
 * Resumption state for NotifyActionTask.notifyHurricane. Its public caller, intent, result and
 * label fields are storage held across suspensions.
 */
package app.analytics2;

import android.content.Intent;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IntentContinuation extends ContinuationImpl {
    public NotifyActionTask caller;
    public Intent intent;
    public Object result;
    public int label;
    public final NotifyActionTask manager;

    public IntentContinuation(NotifyActionTask receiver, ContinuationImpl continuation) {
        super(continuation);
        this.manager = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // On resumption the first argument is always null, and only this object carries state back
        // in.
        Object result2 = manager.notifyHurricane(null, this);
        return result2;
    }
}
