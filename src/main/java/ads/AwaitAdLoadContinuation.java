/*
 * Carries the suspended state of AdShowManager.awaitAdLoad. It keeps the resumed result, the label
 * and one saved String, and on resume it calls that method again with itself.
 */
package ads;

public final class AwaitAdLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final AdShowManager this$0;

    public AwaitAdLoadContinuation(AdShowManager adShowManager, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = adShowManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitAdLoad(null, this);
    }
}
