/*
 * Pangle banner load listener that reports into its PangleBannerAdapter. Errors are passed on as
 * notifyLoadFailed. A loaded banner is stored, set to network type 6 and reported through
 * notifyLoaded, with a price attached when the SDK supplies one.
 */
package app.ads5;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;

import app.ads.listener.ListenerAdapter;
import app.ads5.AdInfo2;

public final class PangleBannerLoadListener implements PAGBannerAdLoadListener {
    public final AdInfo2 callback;
    public final PangleBannerAdapter owner;

    public PangleBannerLoadListener(String str, PangleBannerAdapter pangleBannerAdapter, AdInfo2 adInfo2) {
        this.owner = pangleBannerAdapter;
        this.callback = adInfo2;
    }

    @Override // com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
    public final void onError(int i, String str) {
        this.owner.notifyLoadFailed(i, str);
    }

    @Override // com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
    public final void onAdLoaded(PAGBannerAd pAGBannerAd) {
        PangleBannerAdapter pangleBannerAdapter = this.owner;
        if (pAGBannerAd != null && pAGBannerAd.getMediaExtraInfo() != null) {
            Double priceValue;
            try {
                // A missing price, or one that is not a Double, makes the cast or lookup throw;
                // this is caught and treated as 0.
                priceValue = (Double) pAGBannerAd.getMediaExtraInfo().get("price");
            } catch (Exception unused) {
                priceValue = null;
            }
            double price = priceValue != null ? priceValue.doubleValue() : 0.0d;
            // Prices below 1e-10 count as none: 0.42 sets the ecpm and a BidResult on the
            // callback, while 0 or a negative value sets neither.
            if (!(price < 1.0E-10d)) {
                pangleBannerAdapter.setEcpm(price);
                AdInfo2 adInfo22 = this.callback;
                if (adInfo22 != null) {
                    adInfo22.bidResult = new BidResult(price, new ListenerAdapter(pAGBannerAd, 20));
                }
            }
        }
        // The banner is stored and notifyLoaded runs even when no price was found.
        pangleBannerAdapter.bannerAd = pAGBannerAd;
        pangleBannerAdapter.setNetworkType(6);
        pangleBannerAdapter.notifyLoaded();
    }
}
