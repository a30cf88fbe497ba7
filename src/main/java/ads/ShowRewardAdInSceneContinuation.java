/*
 * Carries the suspended state of AdShowManager.showRewardAdInScene. It saves an activity, two
 * strings, an AdNetworkInfo, an AdEcpmValue and an AdCallback alongside the label.
 */
package ads;

import android.app.Activity;

import app.ads.model.AdNetworkInfo;

import app.ads2.AdCallback;
import app.ads2.AdEcpmValue;

public final class ShowRewardAdInSceneContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public String L$0;
    public Activity L$1;
    public String L$2;
    public AdNetworkInfo L$3;
    public AdEcpmValue L$4;
    public AdCallback L$5;
    public Object result;
    public final AdShowManager this$0;

    public ShowRewardAdInSceneContinuation(AdShowManager adShowManager, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = adShowManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By the Kotlin coroutine convention, the sign bit of label marks this entry as a resume
        // of the suspended call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.showRewardAdInScene(null, null, null, null, null, null, this);
    }
}
