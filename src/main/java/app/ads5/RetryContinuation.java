/*
 * Holds the suspended state of AdChannelController.retryLoad. invokeSuspend re-enters retryLoad,
 * passing null, 0.0 and 0L together with this continuation.
 */
package app.ads5;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final AdChannelController owner;

    public RetryContinuation(AdChannelController adChannelController, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = adChannelController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.retryLoad(null, 0.0d, 0L, this);
    }
}
