// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): a blank Interstitial ad; a load answers onAdLoaded, nothing goes to the network.
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PAGStub;

public class PAGInterstitialAd extends PAGStub {
    public static void loadAd(String placementId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        PAGStub.post(() -> listener.onAdLoaded(new PAGInterstitialAd()));
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener l) {
        listen(l);
    }
}
