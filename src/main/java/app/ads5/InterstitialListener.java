/*
 * Relays Facebook interstitial callbacks to the owning FacebookInterstitialAd. Clicks, load,
 * errors, dismissal and impressions each map to owner methods, and the displayed event is ignored.
 */
package app.ads5;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public final class InterstitialListener implements InterstitialAdListener {
    public final FacebookInterstitialAd owner;

    public InterstitialListener(FacebookInterstitialAd facebookAd) {
        this.owner = facebookAd;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        this.owner.notifyClicked();
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        FacebookInterstitialAd facebookAd = this.owner;
        // Status 11 is reported before finishLoad, so the owner records the status first.
        facebookAd.reportStatus(11);
        facebookAd.finishLoad();
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        int errorCode = adError.getErrorCode();
        String errorMessage = adError.getErrorMessage();
        // Passes the SDK's own error code and message through unchanged.
        this.owner.reportError(errorCode, errorMessage);
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        this.owner.reportClosed(0);
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        this.owner.notifyImpression();
    }
}
