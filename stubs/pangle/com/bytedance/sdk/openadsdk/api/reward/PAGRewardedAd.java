// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): a blank Rewarded ad; a load answers onAdLoaded, nothing goes to the network.
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.PAGStub;

public class PAGRewardedAd extends PAGStub {
    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        PAGStub.post(() -> listener.onAdLoaded(new PAGRewardedAd()));
    }
}
