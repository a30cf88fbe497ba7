package app.ads5;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.Map;

/**
 * Bid token request and readiness check for a bidding adapter.
 */
public interface BidTokenProvider {
    /**
     * Requests a C2S bidding token and reports the outcome to the listener.
     */
    void requestBidToken(Context context, Map userData, Map keywords, TPBaseAdapter.OnC2STokenListener listener);

    /**
     * Whether the adapter's ad is ready.
     */
    boolean isAdReady();
}
