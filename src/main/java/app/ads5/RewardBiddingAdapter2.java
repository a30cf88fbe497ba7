/*
 * Bidding wrapper for a rewarded adapter: a token request looks up the BidAdLoader under
 * customData in ThirdAdFactory's bids map and hands the listener to it, or fails the bid at once.
 */
package app.ads5;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.RewardAdapter;
import com.mitavio.sdk.o9$a;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class RewardBiddingAdapter2 extends BiddingAdapterBase {
    public final String placementId;
    public RewardBiddingAdapter2(RewardAdapter adapter, String placementId) {
        super(adapter);
        this.placementId = placementId;

    }

    @Override
    public final void requestBidToken(Context context, Map userData, Map keywords, TPBaseAdapter.OnC2STokenListener listener) {
        super.requestBidToken(context, userData, keywords, listener);
        BidAdLoader bidConfig = (BidAdLoader) ((HashMap) ThirdAdFactory.instance.bids).get(customData);
        // A missing or inactive loader sets bidding false, which isAdReady then returns, and
        // reports failure with an empty code; a null listener just gets no report.
        if (bidConfig == null || !bidConfig.active) {
            bidding = false;
            if (listener != null) {
                listener.onC2SBiddingFailed("", "bid failed");
            }
        } else {
            bidConfig.notifyBidResult(new o9$a(this, listener));
        }

    }

    @Override
    public final boolean isAdReady() {
      return  bidding;
    }
}
