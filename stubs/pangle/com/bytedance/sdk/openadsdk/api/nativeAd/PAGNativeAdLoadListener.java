// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): Native load result; implementors override one of the two onAdLoaded forms.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdLoadListener {
    default void onAdLoaded(PAGNativeAd ad) {
        onAdLoaded((Object) ad);
    }

    default void onAdLoaded(Object ad) {
        throw new AbstractMethodError("onAdLoaded");
    }

    void onError(int code, String message);
}
