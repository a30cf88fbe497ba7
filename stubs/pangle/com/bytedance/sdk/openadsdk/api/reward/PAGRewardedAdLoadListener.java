// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): Rewarded load result; implementors override one of the two onAdLoaded forms.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdLoadListener {
    default void onAdLoaded(PAGRewardedAd ad) {
        onAdLoaded((Object) ad);
    }

    default void onAdLoaded(Object ad) {
        throw new AbstractMethodError("onAdLoaded");
    }

    void onError(int code, String message);
}
