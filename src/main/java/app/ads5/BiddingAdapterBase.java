/*
 * Base for bidding adapters that wrap a TPBaseAdapter. requestBidToken only records the request's
 * "yjci" string as customData. notifyAdapterLoaded forwards a load success to the wrapped
 * adapter's load listener. The static helpers read a "customBidPrice" string from a request map so
 * subclasses can decide whether to bid.
 */
package app.ads5;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;

import java.util.Map;

import kotlin.text.StringsKt;

public abstract class BiddingAdapterBase implements TPAdAdapterInterface {
    public final TPBaseAdapter adapter;
    public boolean bidding;
    public String customData;

    public BiddingAdapterBase(TPBaseAdapter tpBaseAdapter) {
        this.adapter = tpBaseAdapter;
        this.customData = "";
    }

    /**
     * Calls loadAdapterLoaded with null. If the wrapped adapter has no load listener yet, the call
     * does nothing.
     */
    public final void notifyAdapterLoaded() {
        TPLoadAdapterListener tPLoadAdapterListener = adapter.mLoadAdapterListener;
        if (tPLoadAdapterListener != null) {
            tPLoadAdapterListener.loadAdapterLoaded(null);
        }
    }

    @Override
    public void requestBidToken(Context context, Map map, Map map2, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        String str = (String) (map != null ? map.get("yjci") : null);
        this.customData = str == null ? "" : str;
    }

    /** A request that already carries a positive customBidPrice takes no client-side bid. */
    public static boolean shouldSkipBid(Map map) {
        return hasPositiveBidPrice(map);
    }

    public static boolean hasPositiveBidPrice(Map map) {
        Object obj = map != null ? map.get("customBidPrice") : null;
        String strObj = obj instanceof String ? (String) obj : null;
        // Worked examples: "12.5" parses to 12.5, which is greater than 0, so the result is true.
        // "   " is blank and becomes "", which gives null and then 0.0, so false. "abc" gives
        // null, so false. A non-String value such as a Double is treated as absent.
        Double price = StringsKt.toDoubleOrNull(strObj != null ? StringsKt.isBlank((CharSequence) strObj) ? "" : strObj : "");
        return (price != null ? price.doubleValue() : 0.0d) > 0.0d;
    }
}
