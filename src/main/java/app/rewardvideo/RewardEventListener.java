/*
 * Forwards the ad's display and playback events to the ad's listener under the listener's own
 * method names: click becomes clicked, close becomes dismissed, show becomes shown, and the video
 * start, end, reward and show-failure events pass straight through. Each callback does nothing
 * when no listener is set.
 */
package app.rewardvideo;

import com.tradplus.crosspro.manager.CPAdMessager;
import com.tradplus.crosspro.network.base.CPError;
import com.tradplus.crosspro.network.rewardvideo.CPRewardVideoAd;

/**
 * The listener is read on every event, so one set on the ad after this object is created still
 * receives later events.
 */
public final class RewardEventListener implements CPAdMessager.OnEventListener {
    public final CPRewardVideoAd ad;

    public RewardEventListener(CPRewardVideoAd rewardVideoAd) {
        this.ad = rewardVideoAd;
    }

    @Override
    public final void onClick() {
        if (this.ad.cpRewardVideoAdListener != null) {
            this.ad.cpRewardVideoAdListener.onInterstitialClicked();
        }
    }

    @Override
    public final void onClose() {
        if (this.ad.cpRewardVideoAdListener != null) {
            this.ad.cpRewardVideoAdListener.onInterstitialDismissed();
        }
    }

    @Override
    public final void onReward() {
        if (this.ad.cpRewardVideoAdListener != null) {
            this.ad.cpRewardVideoAdListener.onRewarded();
        }
    }

    @Override
    public final void onShow() {
        if (this.ad.cpRewardVideoAdListener != null) {
            this.ad.cpRewardVideoAdListener.onInterstitialShown();
        }
    }

    @Override
    public final void onVideoPlayEnd() {
        if (this.ad.cpRewardVideoAdListener != null) {
            this.ad.cpRewardVideoAdListener.onVideoAdPlayEnd();
        }
    }

    @Override
    public final void onVideoPlayStart() {
        if (this.ad.cpRewardVideoAdListener != null) {
            this.ad.cpRewardVideoAdListener.onVideoAdPlayStart();
        }
    }

    @Override
    public final void onVideoShowFailed(CPError error) {
        // The error is passed on unchanged, whereas load failures are converted to an error code
        // first.
        if (this.ad.cpRewardVideoAdListener != null) {
            this.ad.cpRewardVideoAdListener.onVideoShowFailed(error);
        }
    }
}
