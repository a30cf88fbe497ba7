/*
 * A TradPlus bidding adapter for one unit id that answers token requests through a BidAdLoader
 * found in the AdFactory loaders map. With no loader, or an inactive one, it clears bidding and
 * reports a failed bid to the listener if there is one; otherwise it registers a callback with the
 * loader. isAdReady reports the bidding flag.
 */
package app.ads5;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.InterstitialAdapter;
import com.mitavio.sdk.b5$a;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class TradPlusBidAdapter extends BiddingAdapterBase {
    public final String unitId;

    public TradPlusBidAdapter(InterstitialAdapter interstitialAdapter, String str) {
        super(interstitialAdapter);
        this.unitId = str;
    }

    @Override
    public final boolean isAdReady() {
        return this.bidding;
    }

    @Override
    public final void requestBidToken(Context context, Map map, Map map2, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        super.requestBidToken(context, map, map2, onC2STokenListener);
        // The lookup key is customData, not unitId, and the cast assumes loaders is a HashMap.
        BidAdLoader bidAdLoader = (BidAdLoader) ((HashMap) AdFactory.instance.loaders).get(this.customData);
        if (bidAdLoader == null || !bidAdLoader.active) {
            this.bidding = false;
            // A null listener still clears bidding but gets no failure callback.
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed("", "bid failed");
                return;
            }
            return;
        }
        bidAdLoader.register(new b5$a(this, onC2STokenListener));
    }
}
