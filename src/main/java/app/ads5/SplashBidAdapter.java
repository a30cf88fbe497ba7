/*
 * Answers client-side bid token requests for a splash placement. After the base request, a skip
 * check on the request map can fail the bid at once. Next it looks up the BidAdLoader stored under
 * customData in SecondAdFactory's bid configs. A missing or inactive loader also fails; an active
 * one reports its result later. isAdReady reflects the bidding flag set here.
 */
package app.ads5;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.SplashAdapter;
import com.mitavio.sdk.ca$a;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class SplashBidAdapter extends BiddingAdapterBase {

    public final String placementId;

    public SplashBidAdapter(SplashAdapter splashAdapter, String str) {
        super(splashAdapter);
        this.placementId = str;
    }

    @Override
    public final void requestBidToken(Context context, Map map, Map map2, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        super.requestBidToken(context, map, map2, onC2STokenListener);
        // The skip test on the request map comes first, so a skipped request never reaches the
        // factory lookup.
        if (BiddingAdapterBase.shouldSkipBid(map)) {
            this.bidding = false;
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed("", "bid failed");
            }
            return;
        }
        // bidConfigs is cast to HashMap, so this lookup throws a ClassCastException if that field
        // holds any other map type.
        BidAdLoader bidConfigRequestAuctionBid = (BidAdLoader) ((HashMap) SecondAdFactory.instance.bidConfigs).get(this.customData);
        if (bidConfigRequestAuctionBid == null || !bidConfigRequestAuctionBid.active) {
            this.bidding = false;
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed("", "bid failed");
            }
            return;
        }
        // The outcome reaches the token listener later through the ca$a callback built from this
        // adapter and the listener.
        bidConfigRequestAuctionBid.notifyBidResult(new ca$a(this, onC2STokenListener));
    }

    @Override
    public final boolean isAdReady() {
        return this.bidding;
    }
}
