/*
 * Splash bidding adapter that answers a token request through the BidAdLoader cached under its
 * customData key.
 */
package app.ads5;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.SplashAdapter;
import com.mitavio.sdk.da$a;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class CustomBiddingAdapter extends BiddingAdapterBase {
    public final String placementKey;

    public CustomBiddingAdapter(SplashAdapter splashAdapter, String str) {
        super(splashAdapter);
        this.placementKey = str;
    }

    @Override
    public final boolean isAdReady() {
        // Reports ready only while the last token request has not failed; a missing or inactive
        // config clears the flag.
        return this.bidding;
    }

    @Override
    public final void requestBidToken(Context p0, Map p1, Map p2, TPBaseAdapter.OnC2STokenListener p3) {
        super.requestBidToken(p0, p1, p2, p3);
        // No config, or one that is not active, fails the bid at once with an empty code; a null
        // listener is skipped.
        BidAdLoader config = (BidAdLoader) ((HashMap) BidCache.shared.configs).get(this.customData);
        if (config != null && config.active) {
            config.requestBid(new da$a(this, p3));
        } else {
            this.bidding = false;
            if (p3 != null) {
                p3.onC2SBiddingFailed("", "bid failed");
            }
        }
    }
}
