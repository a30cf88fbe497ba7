// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): a blank Native ad; a load answers onAdLoaded, nothing goes to the network.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.PAGStub;

public class PAGNativeAd extends PAGStub implements com.bytedance.sdk.openadsdk.api.PAGClientBidding {
    public static void loadAd(String placementId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        PAGStub.post(() -> listener.onAdLoaded(new PAGNativeAd()));
    }

    public PAGNativeAdData getNativeAdData() {
        return new PAGNativeAdData();
    }

    public void registerViewForInteraction(android.view.ViewGroup container, java.util.List<android.view.View> clickViews,
            java.util.List<android.view.View> creativeViews, android.view.View dislikeView, PAGNativeAdInteractionListener l) {
        listen(l);
        PAGStub.post(l::onAdShowed);
    }

    @Override
    public void win(Double price) {
    }

    @Override
    public void loss(Double price, String reason, String winner) {
    }
}
