/*
 * Carries the suspended state of AdShowManager.showSplashAd with one saved String. invokeSuspend
 * records the resumed value, sets the sign bit of label and re-enters showSplashAd with itself.
 */
package ads;

public final class ShowSplashAdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final AdShowManager this$0;

    public ShowSplashAdContinuation(AdShowManager adShowManager, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = adShowManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.showSplashAd(null, this);
    }
}
