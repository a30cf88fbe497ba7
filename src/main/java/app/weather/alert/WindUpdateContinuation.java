/*
 * Resume state for NoCityCondition.sendPush. invokeSuspend saves the incoming value and ORs the
 * sign bit into label. It then calls sendPush again with nulls, false and this continuation.
 */
package app.weather.alert;

// Continuation state for NoCityCondition.sendPush.
public final class WindUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;

    public final NoCityCondition owner;
    public Object result;

    public WindUpdateContinuation(NoCityCondition noCityCondition, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = noCityCondition;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendPush(null, null, null, false, this);
    }
}
