/*
 * Answers client-side bid token requests for a banner placement. After the base request, it looks
 * up the BidAdLoader stored under customData in SimpleAdFactory's bid configs. A missing or
 * inactive loader fails the bid at once; an active one is asked to report its result later.
 * isAdReady reflects the bidding flag set along this path.
 */
package app.ads5;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.BannerAdapter;
import com.mitavio.sdk.y1$a;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class BannerBidAdapter extends BiddingAdapterBase {

    public final String placementId;

    public BannerBidAdapter(BannerAdapter bannerAdapter, String str) {
        super(bannerAdapter);
        this.placementId = str;
    }

    @Override
    public final void requestBidToken(Context context, Map map, Map map2, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        super.requestBidToken(context, map, map2, onC2STokenListener);
        // bidConfigs is cast to HashMap, so this lookup throws a ClassCastException if that field
        // holds any other map type.
        BidAdLoader bidConfigRequestAuctionBid = (BidAdLoader) ((HashMap) SimpleAdFactory.instance.bidConfigs).get(this.customData);
        if (bidConfigRequestAuctionBid == null || !bidConfigRequestAuctionBid.active) {
            // Clearing bidding makes isAdReady return false for this failed bid.
            this.bidding = false;
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed("", "bid failed");
            }
            return;
        }
        // The outcome reaches the token listener later through the y1$a callback built from this
        // adapter and the listener, not from this method.
        bidConfigRequestAuctionBid.notifyBidResult(new y1$a(this, onC2STokenListener));
    }

    @Override
    public final boolean isAdReady() {
        return this.bidding;
    }
}
