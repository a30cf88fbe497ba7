/*
 * Carries the suspended state of AdShowManager.loadAdWithRetry in saved AdShowManager, String and
 * int slots plus the label. On resume it stores the result, sets the sign bit of label and
 * re-enters the method.
 */
package ads;

public final class LoadAdWithRetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AdShowManager L$0;
    public String L$1;
    public int I$0;
    public Object result;
    public int label;
    public final AdShowManager this$0;

    public LoadAdWithRetryContinuation(AdShowManager adShowManager, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = adShowManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadAdWithRetry(null, this);
    }
}
