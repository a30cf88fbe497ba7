/*
 * TradPlus custom reward adapter that answers client-to-server bid token requests from a loader
 * registry. After the base request runs, it looks up a BidAdLoader keyed by customData in
 * ThirdAdFactory's loader map. An active loader receives an n9$a built from this adapter and the
 * listener. A missing or inactive loader clears bidding and sends the listener a "bid failed"
 * message. isAdReady reports the bidding flag.
 */
package app.ads5;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.RewardAdapter;
import com.mitavio.sdk.n9$a;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class RewardBiddingAdapter extends BiddingAdapterBase {
    public final String unitId;

    public RewardBiddingAdapter(RewardAdapter adapter, String unitId) {
        super(adapter);
        this.unitId = unitId;
    }

    @Override
    public final void requestBidToken(Context context, Map localParams, Map serverParams, TPBaseAdapter.OnC2STokenListener listener) {
        super.requestBidToken(context, localParams, serverParams, listener);
        BidAdLoader loader = (BidAdLoader)((HashMap)ThirdAdFactory.instance.loaders).get(this.customData);
        if (loader != null && loader.active) {
            loader.notifyBidResult(new n9$a(this, listener));
        } else {
            this.bidding = false;
            if (listener != null) {
                listener.onC2SBiddingFailed("", "bid failed");
            }
        }

    }

    @Override
    public final boolean isAdReady() {
        return this.bidding;
    }
}
