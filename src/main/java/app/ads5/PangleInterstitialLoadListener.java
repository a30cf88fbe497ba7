/*
 * Receives the Pangle interstitial load result and passes it to its PangleInterstitialAd holder. A
 * price found in the ad's media extra info becomes the holder's price. When a load task is
 * present, the price is also recorded as the task's BidResult. Errors are forwarded unchanged.
 */
package app.ads5;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

import app.ads5.AdHostCallback;
import app.adhost.AdHost;

public final class PangleInterstitialLoadListener implements PAGInterstitialAdLoadListener {
    public final PangleInterstitialAd holder;
    public final AdInfo2 loadTask;

    public PangleInterstitialLoadListener(String placementId, PangleInterstitialAd holder, AdInfo2 loadTask) {
        this.holder = holder;
        this.loadTask = loadTask;
    }

    @Override
    public final void onAdLoaded(PAGInterstitialAd ad) {
        PangleInterstitialAd holder = this.holder;
        if (ad != null && ad.getMediaExtraInfo() != null) {
            double price = 0.0;
            Double extraPrice = 0.0;
            try {
                // A missing key or a null value leaves extraPrice null, and a value that is not a
                // Double throws and is caught. Either way the price stays 0.0.
                extraPrice = (Double) ad.getMediaExtraInfo().get("price");
            } catch (Exception e) {
                // a price of another type leaves the bid at zero
            }
            if (extraPrice != null) {
                price = extraPrice;
            }
            // Prices below 1e-10 count as no bid: neither the holder price nor the BidResult is
            // set.
            if (!(price < 1e-10)) {
                holder.setPrice(price);
                AdInfo2 loadTask = this.loadTask;
                if (loadTask != null) {
                    loadTask.bidResult = new BidResult(price, new AdHost(ad, 21));
                }
            }
        }
        // Runs for every load callback, including one with no price or a null ad, so the holder is
        // always marked loaded here.
        holder.interstitialAd = ad;
        holder.setState(6);
        holder.onLoaded();
    }

    @Override
    public final void onError(int code, String message) {
        this.holder.onLoadFailed(code, message);
    }
}
