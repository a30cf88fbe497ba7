/*
 * Resumption state for HazardAlertCheck.buildPush: on resume it saves the outcome, sets label's
 * sign bit and re-enters buildPush with null, false and this object.
 */
package app.weather.alert;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HazardAlertContinuation extends ContinuationImpl {
    /**
     * Untyped slots for buildPush's saved state; nothing in this class writes them.
     */
    public HazardAlertCheck currentCheck;
    public Object context;
    public Object city;
    public Object data;
    public boolean launchFlag;
    public Object result;
    public int label;
    private final HazardAlertCheck check;

    public HazardAlertContinuation(HazardAlertCheck check, ContinuationImpl completion) {
        super(completion);
        this.check = check;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.check.buildPush(null, null, null, false, this);
    }
}
