/*
 * Keeps the static PushManager.checkAndSend's state across a suspension, holding the worker, the
 * context and an intermediate value. On resume it passes the worker explicitly with a null
 * context, so the remaining state comes from this object.
 */
package app.alert;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextSetupContinuation extends ContinuationImpl {
    public Context context;
    public Object result;
    public Object value;
    public final PushManager worker;
    public int label;

    public ContextSetupContinuation(PushManager pushManager, ContinuationImpl completion) {
        super(completion);
        this.worker = pushManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PushManager.checkAndSend(worker, null, this);
    }
}
