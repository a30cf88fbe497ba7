/*
 * Carries the suspended state of AdShowManager.initAndPreload, with one saved AdShowManager slot.
 * On resume it records the result, flags label and re-enters initAndPreload with itself.
 */
package ads;

public final class InitAndPreloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AdShowManager L$0;
    public Object result;
    public int label;
    public final AdShowManager this$0;

    public InitAndPreloadContinuation(AdShowManager adShowManager, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = adShowManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.initAndPreload(this);
    }
}
