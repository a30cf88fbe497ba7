/*
 * Contract for a network adapter in bidding: it exposes network info, the placement id, readiness
 * and a banner view, and starts a bid request that reports to an ATBiddingListener.
 */
package app.ads5;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATBiddingListener;

import java.util.HashMap;
import java.util.Map;

public interface BiddingAdapter {
    HashMap getNetworkInfoMap();

    String getNetworkPlacementId();

    boolean isAdReady();

    View getBannerView();

    void startBiddingRequest(Context context, Map serverExtras, Map localExtras, ATBiddingListener listener);
}
