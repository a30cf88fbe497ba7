/*
 * Resume state for ForegroundNotifier.startResidentForeground, with a Service field alongside
 * result and label. invokeSuspend saves the result and sets label's sign bit. It then re-enters
 * startResidentForeground with a null service argument and this continuation.
 */
package app.weather.alert;

import android.app.Service;

// Continuation state for ForegroundNotifier.startResidentForeground.
public final class ServiceStartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ForegroundNotifier owner;
    public Object result;
    public int label;
    public Service service;

    public ServiceStartContinuation(ForegroundNotifier notifier, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = notifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.startResidentForeground(null, this);
    }
}
