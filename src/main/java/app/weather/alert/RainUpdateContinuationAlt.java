/*
 * Resume state for RainPushTask.sendRainPush. Resuming stores the result and ORs the sign bit into
 * label, so label 0 becomes Integer.MIN_VALUE. It then calls sendRainPush with nulls, false and
 * this continuation.
 */
package app.weather.alert;

// Continuation state for RainPushTask.sendRainPush.
public final class RainUpdateContinuationAlt extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;

    public final RainPushTask owner;
    public Object result;

    public RainUpdateContinuationAlt(RainPushTask rainPushTask, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = rainPushTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendRainPush(null, null, null, false, this);
    }
}
