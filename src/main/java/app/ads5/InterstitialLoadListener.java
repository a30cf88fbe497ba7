/*
 * Receives Pangle interstitial load results and forwards them to the owning PangleInterstitialAd.
 */
package app.ads5;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

public final class InterstitialLoadListener implements PAGInterstitialAdLoadListener {

    public final PangleInterstitialAd owner;

    public InterstitialLoadListener(String str, PangleInterstitialAd pangleInterstitialAd) {
        this.owner = pangleInterstitialAd;
    }

    @Override
    public final void onAdLoaded(PAGInterstitialAd pAGInterstitialAd) {
        // The ad is stored before notifyLoaded so that code reacting to the notice can already use
        // owner.interstitialAd.
        this.owner.interstitialAd = pAGInterstitialAd;
        this.owner.notifyLoaded();
    }

    @Override
    public final void onError(int i, String str) {
        this.owner.notifyError(i, str);
    }
}
