/*
 * Bidding wrapper for a native adapter: a token request looks up the BidAdLoader registered under
 * customData in LoaderFactory's bids map and either hands the listener to it or fails the bid at
 * once.
 */
package app.ads5;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.NativeAdapter;
import com.mitavio.sdk.o6$a;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class NativeBiddingAdapter2 extends BiddingAdapterBase {

    public final String placementId;

    public NativeBiddingAdapter2(NativeAdapter adapter, String placementId) {
        super(adapter);
        this.placementId = placementId;
    }

    @Override
    public final void requestBidToken(Context context, Map userData, Map keywords, TPBaseAdapter.OnC2STokenListener listener) {
        super.requestBidToken(context, userData, keywords, listener);
        BidAdLoader bidConfig = (BidAdLoader) ((HashMap) LoaderFactory.instance.bids).get(customData);
        // A missing or inactive loader clears bidding, so isAdReady then returns false, and
        // reports failure with an empty code; a null listener just gets no report.
        if (bidConfig == null || !bidConfig.active) {
            bidding = false;
            if (listener != null) {
                listener.onC2SBiddingFailed("", "bid failed");
            }
        } else {
            bidConfig.notifyBidResult(new o6$a(this, listener));
        }
    }


    @Override
    public final boolean isAdReady() {
       return this.bidding;
    }
}
