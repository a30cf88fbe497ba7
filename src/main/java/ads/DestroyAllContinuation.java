/*
 * Carries the suspended state of AdShowManager.destroyAll. On resume it records the result, sets
 * the sign bit of label and calls destroyAll again with itself.
 */
package ads;

public final class DestroyAllContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final AdShowManager this$0;

    public DestroyAllContinuation(AdShowManager adShowManager, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = adShowManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.destroyAll(this);
    }
}
