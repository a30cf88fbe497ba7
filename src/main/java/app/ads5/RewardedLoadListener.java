/*
 * Forwards a Pangle rewarded ad's load result to a RewardedAdapter. On load it reads an optional
 * price from the ad's media extra info; a price above the threshold is set on the adapter and
 * stored as a BidResult on the ad info. After that it always sets status 6 and notifies that the
 * ad loaded. On error it passes the code and message to onLoadFailed.
 */
package app.ads5;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;

import app.adhost.AdHost;

public final class RewardedLoadListener implements PAGRewardedAdLoadListener {
    public final AdInfo2 callback;
    public final RewardedAdapter listenerOwner;

    public RewardedLoadListener(String event, RewardedAdapter owner, AdInfo2 adInfo) {
        this.listenerOwner = owner;
        this.callback = adInfo;
    }

    @Override
    public final void onAdLoaded(PAGRewardedAd ad) {
        RewardedAdapter adapter = this.listenerOwner;
        if (ad != null && ad.getMediaExtraInfo() != null) {
            Double price = 0.0d;
            try {
                // A value that is not a Double makes the cast throw, which is caught and leaves
                // price at 0.0.
                price = (Double) ad.getMediaExtraInfo().get("price");
            } catch (Exception e) {
                // a price that is not a Double counts as zero
            }
            double value = price != null ? price : 0.0d;

            // Only prices of at least 1e-10 are recorded. For example, 0.5 is set and stored,
            // while 0 or a missing price is skipped and the load is still reported.
            if (!(value < 1.0E-10d)) {
                adapter.setPrice(value);
                if (this.callback != null) {
                    this.callback.bidResult = new BidResult(value, new AdHost(ad, 17));
                }
            }
        }
        // Runs even when the ad or its extra info is null, so a load is always reported, with or
        // without a price.
        adapter.setStatus(6);
        adapter.notifyLoaded();
    }

    @Override
    public final void onError(int code, String message) {
        this.listenerOwner.onLoadFailed(code, message);
    }
}
