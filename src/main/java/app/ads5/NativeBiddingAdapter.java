/*
 * TradPlus custom native adapter that answers client-to-server bid token requests from a loader
 * registry. After the base request runs, it looks up a BidAdLoader keyed by customData in
 * LoaderFactory's loader map. An active loader receives an n6$a built from this adapter and the
 * listener. A missing or inactive loader clears bidding and sends the listener a "bid failed"
 * message. isAdReady reports the bidding flag.
 */
package app.ads5;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.NativeAdapter;
import com.mitavio.sdk.n6$a;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class NativeBiddingAdapter extends BiddingAdapterBase {
    public final String unitId;

    public NativeBiddingAdapter(NativeAdapter adapter, String unitId) {
        super(adapter);
        this.unitId = unitId;
    }

    @Override
    public final void requestBidToken(Context context, Map localParams, Map serverParams, TPBaseAdapter.OnC2STokenListener listener) {
        super.requestBidToken(context, localParams, serverParams, listener);
        BidAdLoader loader = (BidAdLoader)((HashMap)LoaderFactory.instance.loaders).get(this.customData);
        if (loader != null && loader.active) {
            loader.notifyBidResult(new n6$a(this, listener));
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
