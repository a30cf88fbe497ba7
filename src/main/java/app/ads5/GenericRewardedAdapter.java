package app.ads5;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.RewardedVideoAd;

import java.util.HashMap;

import app.adhost.AdHost;

/**
 * The Meta Audience Network rewarded video of a reward session (network 11, and the default for
 * networks the session has no adapter for). Its events arrive through RewardedVideoListener.
 */
public final class GenericRewardedAdapter extends BaseAdapter {
    public RewardedVideoAd rewardedAd;

    public GenericRewardedAdapter(AdHost host, boolean z) {
        super(host, z);
    }

    /** The bid payload ("B6LXTII9w") comes with the load; a missing one is sent as the text "null". */
    @Override
    public final void loadAd(String placementId, HashMap extras) {
        Context context = SdkGlobals.getAppContext();
        if (context == null) {
            notifyLoadFailed(-10008, "ERROR_LOAD_NULL");
            return;
        }
        RewardedVideoAd ad = new RewardedVideoAd(context, placementId);
        this.rewardedAd = ad;
        try {
            ad.loadAd(ad.buildLoadAdConfig().withBid(String.valueOf(extras.get("B6LXTII9w"))).withAdListener(new RewardedVideoListener(this)).build());
        } catch (Throwable e) {
            notifyLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public final boolean showInterstitial(Activity activity) {
        RewardedVideoAd ad = this.rewardedAd;
        return ad != null && ad.isAdLoaded() && ad.show();
    }

    /** Like the other adapters: true when there is no loaded ad to show. */
    @Override
    public final boolean hasNoAd() {
        return this.rewardedAd == null || !this.rewardedAd.isAdLoaded();
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void destroy() {
        if (this.rewardedAd != null) {
            this.rewardedAd.destroy();
        }
        this.rewardedAd = null;
    }
}
