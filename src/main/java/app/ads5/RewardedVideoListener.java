/*
 * Bridges Facebook Audience Network rewarded-video callbacks to a GenericRewardedAdapter. Each SDK
 * event is turned into the matching notify call on the adapter, or, for completion, a reward
 * report through its reporter.
 */
package app.ads5;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

import app.adcore.AdCallback;

public final class RewardedVideoListener implements RewardedVideoAdListener {
    public final GenericRewardedAdapter owner;

    public RewardedVideoListener(GenericRewardedAdapter facebookRewardedAdapter) {
        this.owner = facebookRewardedAdapter;
    }

    @Override // com.facebook.ads.RewardedVideoAdListener
    public final void onRewardedVideoCompleted() {
        ((AdCallback2) this.owner.reporter).onAdReward(1);
    }

    @Override // com.facebook.ads.RewardedVideoAdListener
    public final void onRewardedVideoClosed() {
        // Closing always passes 0 to notifyClosed, whether or not the completion callback fired
        // first.
        this.owner.notifyClosed(0);
    }

    @Override // com.facebook.ads.AdListener
    public final void onError(Ad ad, AdError adError) {
        // The SDK's numeric error code and message are passed through unchanged.
        this.owner.notifyError(adError.getErrorCode(), adError.getErrorMessage());
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdLoaded(Ad ad) {
        // The state is set to 11 before notifyLoaded runs, so anything called from notifyLoaded
        // already sees the loaded state.
        AdCallback callback = this.owner;
        callback.setState(11);
        callback.notifyLoaded();
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdClicked(Ad ad) {
        this.owner.notifyClicked();
    }

    @Override // com.facebook.ads.AdListener
    public final void onLoggingImpression(Ad ad) {
        // Facebook's impression-logging callback is the point the adapter counts as an impression.
        this.owner.notifyImpression();
    }
}
