/*
 * Carries the suspended state of AdShowManager.reloadAd, with saved AdShowManager and String
 * slots. invokeSuspend stores the resumed value, sets the sign bit of label and calls reloadAd
 * again with this object.
 */
package ads;

public final class ReloadAdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AdShowManager L$0;
    public String L$1;
    public Object result;
    public int label;
    public final AdShowManager this$0;

    public ReloadAdContinuation(AdShowManager adShowManager, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = adShowManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reloadAd(null, this);
    }
}
