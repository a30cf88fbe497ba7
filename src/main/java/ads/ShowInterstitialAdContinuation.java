/*
 * Carries the suspended state of AdShowManager.showInterstitialAd with one saved String. On resume
 * it keeps the result, sets the sign bit of label and calls showInterstitialAd with itself.
 */
package ads;

public final class ShowInterstitialAdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final AdShowManager this$0;

    public ShowInterstitialAdContinuation(AdShowManager adShowManager, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = adShowManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.showInterstitialAd(null, this);
    }
}
