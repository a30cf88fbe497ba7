package app.weather.alert;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for HazardAlertCheck.checkAlerts. The saved fields hold its locals, including a
 * flag, across suspensions.
 */
public final class SyncHResumeContinuation extends ContinuationImpl {
    public final HazardAlertCheck owner;
    public Object savedState;
    public HazardAlertCheck savedOwner;
    public Object savedItem;
    public boolean flag;
    public Object result;
    public int label;

    public SyncHResumeContinuation(HazardAlertCheck owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so the arguments below are placeholders.
        this.label |= Integer.MIN_VALUE;
        return owner.checkAlerts(null, null, null, false, this);
    }
}
