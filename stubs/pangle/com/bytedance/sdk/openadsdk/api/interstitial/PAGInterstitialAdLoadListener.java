// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): Interstitial load result; implementors override one of the two onAdLoaded forms.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdLoadListener {
    default void onAdLoaded(PAGInterstitialAd ad) {
        onAdLoaded((Object) ad);
    }

    default void onAdLoaded(Object ad) {
        throw new AbstractMethodError("onAdLoaded");
    }

    void onError(int code, String message);
}
