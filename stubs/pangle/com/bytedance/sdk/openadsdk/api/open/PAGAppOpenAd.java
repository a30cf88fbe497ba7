// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): a blank AppOpen ad; a load answers onAdLoaded, nothing goes to the network.
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.PAGStub;

public class PAGAppOpenAd extends PAGStub {
    public static void loadAd(String placementId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        PAGStub.post(() -> listener.onAdLoaded(new PAGAppOpenAd()));
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener l) {
        listen(l);
    }
}
