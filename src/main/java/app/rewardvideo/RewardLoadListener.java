/*
 * Receives the outcome of the resource load that RewardConfigListener starts and reports it to the
 * ad's listener, reaching the ad through that config listener; when no listener is set nothing is
 * reported.
 */
package app.rewardvideo;

import com.tradplus.ads.network.CPErrorUtil;
import com.tradplus.crosspro.manager.resource.CPLoader;
import com.tradplus.crosspro.network.base.CPError;

public final class RewardLoadListener implements CPLoader.CPLoaderListener {
    public final RewardConfigListener configListener;

    public RewardLoadListener(RewardConfigListener rewardConfigListener) {
        this.configListener = rewardConfigListener;
    }

    @Override
    public final void onFailed(CPError error) {
        if (this.configListener.ad.cpRewardVideoAdListener != null) {
            // The loader's error is turned into an error code before being passed on.
            this.configListener.ad.cpRewardVideoAdListener.onInterstitialFailed(CPErrorUtil.getTradPlusErrorCode(error));
        }
    }

    @Override
    public final void onSuccess() {
        if (this.configListener.ad.cpRewardVideoAdListener != null) {
            this.configListener.ad.cpRewardVideoAdListener.onInterstitialLoaded();
        }
    }
}
