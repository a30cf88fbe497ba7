package app.ads5;

import android.content.Context;

import com.mitavio.sdk.a5$a;
import com.mitavio.sdk.api.tradplusCustom.InterstitialAdapter;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Bidding adapter for TradPlus interstitial ads.
 */
public final class TradPlusBiddingAdapter extends BiddingAdapterBase {
    public final String placement;

    /**
     * Constructs a new TradPlus bidding adapter instance.
     *
     * @param adapter The underlying interstitial adapter
     * @param placement The placement identifier for the ad unit
     */
    public TradPlusBiddingAdapter(InterstitialAdapter adapter, String placement) {
        super(adapter);
        this.placement = placement;
    }

    /**
     * Requests a bid token; fails the bid when the extras already carry a price
     * or no active loader is registered for this adapter.
     *
     * @param context The Android context object
     * @param extrasBundle The extra parameters bundle
     * @param netExtrasBundle The network-specific extra parameters bundle
     * @param listener The callback listener for handling the bidding result
     */
    @Override
    public final void requestBidToken(Context context, Map extrasBundle, Map netExtrasBundle,
                                TPBaseAdapter.OnC2STokenListener listener) {
        super.requestBidToken(context, extrasBundle, netExtrasBundle, listener);

        // A positive price already in the extras ends the bid here. bidding becomes false, so
        // isAdReady reports false.
        if (BiddingAdapterBase.hasPositiveBidPrice(extrasBundle)) {
            bidding = false;
            // A null listener is tolerated; the bid still fails through the flag.
            if (listener != null) {
                listener.onC2SBiddingFailed("", "bid failed");
            }
        } else {
            // The loader is looked up by customData, and only an active loader may answer the bid.
            BidAdLoader bidAdLoader = (BidAdLoader) ((HashMap) AdFactory.instance.loaders)
                    .get(customData);
            if (bidAdLoader != null && bidAdLoader.active) {
                // The outcome reaches the listener later through the wrapper; bidding is not
                // changed on this path.
                bidAdLoader.notifyBidResult(new a5$a(this, listener));
            } else {
                bidding = false;
                if (listener != null) {
                    listener.onC2SBiddingFailed("", "bid failed");
                }
            }
        }
    }

    /**
     * Reports whether the ad is ready, based on the bidding state.
     *
     * @return true means the ad is ready to display; false means it is not ready
     */
    @Override
    public final boolean isAdReady() {
        return bidding;
    }
}
