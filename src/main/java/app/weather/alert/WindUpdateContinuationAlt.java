/*
 * Resume state for WindSpeedCondition.sendPush. Resuming stores the result and sets label's top
 * bit while keeping its lower bits, so label 1 becomes -2147483647. It then re-enters sendPush
 * with null arguments, false and itself.
 */
package app.weather.alert;

// Continuation state for WindSpeedCondition.sendPush.
public final class WindUpdateContinuationAlt extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;

    public final WindSpeedCondition owner;
    public Object result;

    public WindUpdateContinuationAlt(WindSpeedCondition windSpeedCondition, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = windSpeedCondition;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendPush(null, null, null, false, this);
    }
}
