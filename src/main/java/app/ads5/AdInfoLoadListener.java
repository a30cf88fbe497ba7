package app.ads5;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;

import app.adhost.AdHost;

/**
 * Handles a Pangle native load without a bid payload: the price the ad reports goes to the adapter
 * and, as a bid result, to the unit; then the adapter is reported loaded (as RewardedLoadListener
 * does for rewarded ads).
 */
public final class AdInfoLoadListener implements PAGNativeAdLoadListener {
    public final AdInfo2 adInfo;
    public final PangleNativeAdapter owner;

    public AdInfoLoadListener(String unitId, PangleNativeAdapter owner, AdInfo2 adInfo) {
        this.owner = owner;
        this.adInfo = adInfo;
    }

    @Override
    public final void onAdLoaded(PAGNativeAd ad) {
        PangleNativeAdapter adapter = this.owner;
        adapter.nativeAd = ad;
        if (ad == null) {
            adapter.notifyError(-1, "feedAdListener loaded success .but ad no fill ");
            return;
        }
        if (ad.getMediaExtraInfo() != null) {
            Object price = ad.getMediaExtraInfo().get("price");
            double value = price instanceof Double ? (Double) price : 0.0d;
            if (!(value < 1.0E-10d)) {
                adapter.setPrice(value);
                if (this.adInfo != null) {
                    this.adInfo.bidResult = new BidResult(value, new AdHost(ad, 17));
                }
            }
        }
        adapter.notifyLoaded();
    }

    @Override
    public final void onError(int code, String message) {
        this.owner.notifyError(code, message);
    }
}
