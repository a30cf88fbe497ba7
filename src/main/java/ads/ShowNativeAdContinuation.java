/*
 * Carries the suspended state of AdShowManager.showNativeAd. It holds six object slots for the
 * activity, container, two strings, network info and callback, plus one int slot and the label.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads.model.AdNetworkInfo;

import app.ads2.AdCallback;

public final class ShowNativeAdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public String L$0;
    public Activity L$1;
    public ViewGroup L$2;
    public String L$3;
    public AdNetworkInfo L$4;
    public AdCallback L$5;
    public int I$0;
    public final AdShowManager this$0;

    public ShowNativeAdContinuation(AdShowManager adShowManager, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = adShowManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By the Kotlin coroutine convention, the sign bit in label tells the re-entered
        // showNativeAd that this call is a resume and not a new start.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.showNativeAd(null, null, null, 0, null, null, null, this);
    }
}
