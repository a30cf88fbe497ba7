/*
 * Handles Google Mobile Ads rewarded load results for one placement on behalf of RewardedAdapter2.
 * On success it stores the ad and its ad source id, and resolves a price through the adapter's
 * ActionDispatcher or the per-placement persisted value. It then combines that price with any bid
 * price and passes the ad and the final price to loadGate.onBidFailed. On failure it records a
 * failed bid when a bid price is set, then reports the error code and message.
 */
package app.ads5;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads.ActionDispatcher;

public final class RewardLoadCallback extends RewardedAdLoadCallback {
    public final String val$placementId;
    public final RewardedAdapter2 this$0;

    public RewardLoadCallback(RewardedAdapter2 rewardedAdapter2, String str) {
        this.val$placementId = str;
        this.this$0 = rewardedAdapter2;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        double loadValue;
        double d;
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        String adSourceId;
        RewardedAdapter2 rewardedAdapter2 = this.this$0;
        rewardedAdapter2.rewardedAd = rewardedAd;
        // A break anywhere in the response chain leaves the ad source id as the empty string.
        if (rewardedAd == null || (responseInfo = rewardedAd.getResponseInfo()) == null
                || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
            adSourceId = "";
        }
        rewardedAdapter2.adUnit = adSourceId;
        ResponseInfo responseInfo2 = rewardedAd.getResponseInfo();
        ActionDispatcher actionDispatcher = rewardedAdapter2.retryPolicy;
        String placementId = this.val$placementId;
        actionDispatcher.resolvePrice(placementId, adSourceId, responseInfo2);
        Double third = (Double) actionDispatcher.third;
        // A non-null third value on the dispatcher takes priority; otherwise the value persisted
        // for this placement is used.
        if (third != null) {
            loadValue = third.doubleValue();
        } else {
            loadValue = PersistentDoubleCache.loadValue(placementId);
        }
        double bidPrice = rewardedAdapter2.bidPrice;
        // With a bid price above 1e-9, the success is recorded and the larger of the bid and
        // loaded prices is set; bid 1.2 against loaded 0.8 gives 1.2. Without a bid, a loaded
        // price above 1e-9 is set. Otherwise setPrice is not called and 0 is passed on.
        if (bidPrice > 1e-09) {
            BidPriceCache.recordSuccess(bidPrice, placementId);
            d = rewardedAdapter2.bidPrice;
            if (d > loadValue) {
                rewardedAdapter2.setPrice(d);
            } else {
                rewardedAdapter2.setPrice(loadValue);
                d = loadValue;
            }
        } else {
            if (loadValue > 1e-09) {
                rewardedAdapter2.setPrice(loadValue);
            } else {
                loadValue = 0.0d;
            }
            d = loadValue;
        }
        rewardedAdapter2.loadGate.onBidFailed(this.val$placementId, rewardedAdapter2.customData, rewardedAd, rewardedAdapter2.adUnit, rewardedAdapter2.payload, d, rewardedAdapter2);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        RewardedAdapter2 rewardedAdapter2 = this.this$0;
        double bidPrice = rewardedAdapter2.bidPrice;
        // Only a bid price above the same 1e-9 threshold is recorded as a failure.
        if (bidPrice > 1e-09) {
            BidPriceCache.recordFailure(bidPrice, this.val$placementId);
        }
        rewardedAdapter2.notifyLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
    }
}
