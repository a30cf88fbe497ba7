/*
 * Forwards Pangle rewarded-ad load results to a RewardedAdapter. Success calls notifyLoaded, and
 * errors pass their code and message to notifyLoadFailed. Neither the loaded ad object nor the
 * placement id is kept.
 */
package app.ads5;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;

public final class PangleRewardedLoadListener implements PAGRewardedAdLoadListener {
    public final RewardedAdapter callback;

    public PangleRewardedLoadListener(String placementId, RewardedAdapter callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        PAGRewardedAd loadedAd = (PAGRewardedAd) ad;
        callback.notifyLoaded();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        callback.notifyLoadFailed(errorCode, errorMessage);
    }
}
