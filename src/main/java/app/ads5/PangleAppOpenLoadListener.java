/*
 * Handles Pangle app-open load results for an AppOpenAdapter. On success it reads a price from the
 * ad's media extra info. When that price is at least 1e-10, it sets the price on the adapter and
 * stores a BidResult in the optional AdInfo2. In every success case it then stores the ad, sets
 * state 6 and notifies the load. Errors are forwarded unchanged.
 */
package app.ads5;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;

import app.ads.listener.ListenerAdapter;
import app.ads5.AdInfo2;

public final class PangleAppOpenLoadListener implements PAGAppOpenAdLoadListener {
    public final AppOpenAdapter callback;

    public final AdInfo2 extraCallback;

    public PangleAppOpenLoadListener(final String placementId, final AppOpenAdapter callback, final AdInfo2 extraCallback) {
        this.callback = callback;
        this.extraCallback = extraCallback;
    }

    @Override
    public final void onAdLoaded(final Object ad) {
        final double n = 0.0;
        final PAGAppOpenAd loadedAd = (PAGAppOpenAd) ad;
        final AppOpenAdapter callback = this.callback;
        if (loadedAd != null && loadedAd.getMediaExtraInfo() != null) {
            double doubleValue = 0.0;
            Double n2 = n;
            try {
                // A missing key gives null, and a value of another type throws ClassCastException;
                // both end as 0, so no price is set.
                n2 = (Double) loadedAd.getMediaExtraInfo().get("price");
            } catch (final Exception ex) {
                n2 = n;
            }
            if (n2 != null) {
                doubleValue = n2;
            }
            // Values below 1e-10, negatives included, count as no price. For example, 0.5 is kept
            // and set, while -1.0 becomes 0 and is skipped.
            if (doubleValue < 1.0E-10) {
                doubleValue = n;
            }
            if (doubleValue != 0.0) {
                callback.setPrice(doubleValue);
                final AdInfo2 extraCallback = this.extraCallback;
                if (extraCallback != null) {
                    extraCallback.bidResult = new BidResult(doubleValue, new ListenerAdapter(loadedAd, 19));
                }
            }
        }
        // The ad is stored and the state set before notifyLoaded, even when the ad is null or
        // carries no price.
        callback.appOpenAd = loadedAd;
        callback.setState(6);
        callback.notifyLoaded();
    }

    @Override
    public final void onError(final int errorCode, final String errorMessage) {
        callback.notifyLoadFailed(errorCode, errorMessage);
    }
}
