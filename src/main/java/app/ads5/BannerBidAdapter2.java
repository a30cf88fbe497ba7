/*
 * TradPlus client-to-server bidding adapter for banners. It answers token requests through the
 * BidAdLoader registered in SimpleAdFactory.instance.loaders under this adapter's customData.
 * Readiness mirrors the bidding flag, which is cleared when no active loader is found.
 */
package app.ads5;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.BannerAdapter;
import com.mitavio.sdk.x1$a;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class BannerBidAdapter2 extends BiddingAdapterBase {
    public final String placementId;

    public BannerBidAdapter2(BannerAdapter bannerAdapter, String str) {
        super(bannerAdapter);
        this.placementId = str;
    }

    @Override
    public final boolean isAdReady() {
        return this.bidding;
    }

    @Override
    public final void requestBidToken(Context context, Map map, Map map2, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        super.requestBidToken(context, map, map2, onC2STokenListener);
        // When the loader exists and is active, it receives the result callback wrapped around the
        // TradPlus listener. Otherwise bidding becomes false, so isAdReady reports false, and any
        // listener gets onC2SBiddingFailed with an empty code.
        BidAdLoader bidAdLoader = (BidAdLoader) ((HashMap) SimpleAdFactory.instance.loaders).get(this.customData);
        if (bidAdLoader != null && bidAdLoader.active) {
            bidAdLoader.notifyBidResult(new x1$a(this, onC2STokenListener));
        } else {
            this.bidding = false;
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed("", "bid failed");
            }
        }
    }
}
