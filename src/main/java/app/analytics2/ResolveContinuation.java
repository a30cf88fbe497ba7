/*
 * Resumption state for NotifyPermissionTask.askNotifyDialog. It keeps the holder and a
 * PermissionDialogFragment session alongside result and label, so the dialog reference survives
 * each suspension.
 */
package app.analytics2;

import app.dialog.PermissionDialogFragment;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public NotifyPermissionTask holder;
    public PermissionDialogFragment session;
    public Object result;
    public int label;
    public final NotifyPermissionTask owner;

    public ResolveContinuation(NotifyPermissionTask obj, ContinuationImpl continuation) {
        super(continuation);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the label as resumed before askNotifyDialog is re-entered with this
        // object.
        this.label |= Integer.MIN_VALUE;
        Object result2 = owner.askNotifyDialog(this);
        return result2;
    }
}
