/*
 * Wraps a Facebook interstitial for the base adapter. loadAd creates and loads the ad,
 * InterstitialListener relays its events back to this object, showAd displays it and release
 * destroys it.
 */
package app.ads5;

import android.app.Activity;
import android.content.Context;

import app.ads.listener.DelegatingBridge;

import com.facebook.ads.InterstitialAd;

import java.util.HashMap;

public final class FacebookInterstitialAd extends BaseInterstitialAdapter {
    public InterstitialAd interstitialAd;

    public FacebookInterstitialAd(DelegatingBridge bridge) {
        super(bridge);
    }

    @Override
    public final void loadAd(String placementId, HashMap extras) {
        Object value = extras.get("yjci");
        if (value != null) {
            value.toString();
        }

        Context context = SdkGlobals.getAppContext();
        InterstitialAd ad = new InterstitialAd(context, placementId);
        this.interstitialAd = ad;

        try {
            // The bid comes from extras key "B6LXTII9w" through String.valueOf, so a missing key
            // sends the text "null". Any throwable from building or loading is reported as load
            // error -10007 instead of escaping.
            ad.loadAd(ad.buildLoadAdConfig().withBid(String.valueOf(extras.get("B6LXTII9w"))).withAdListener(new InterstitialListener(this)).build());
        } catch (Throwable e) {
            this.reportError(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public final boolean showAd(Activity activity) {
        // Returns true once loadAd has created an ad object, whatever its load state; it returns
        // false before the first loadAd and after release.
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.show();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void release() {
        // Destroys the ad and drops the reference, so showAd returns false until loadAd runs
        // again.
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.destroy();
        }

        this.interstitialAd = null;
    }

    @Override
    public final boolean isReady() {
        return this.interstitialAd == null;
    }
}
