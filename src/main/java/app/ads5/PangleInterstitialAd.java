/*
 * Loads and shows Pangle interstitials. In loadAd, a non-empty config value under "B6LXTII9w"
 * becomes the request's ad string with an InterstitialLoadListener. Otherwise a plain request uses
 * a PangleInterstitialLoadListener with any AdInfo2 found under "ad_info". showAd needs both
 * interstitialAd and an activity; it sets shown, attaches a ListenerAdapter for interaction events
 * and shows the ad. release only drops the reference, and isReady always returns false.
 */
package app.ads5;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

import java.util.HashMap;

import app.ads.listener.DelegatingBridge;
import app.ads.listener.ListenerAdapter;
import app.ads5.AdInfo2;

public final class PangleInterstitialAd extends BaseInterstitialAdapter {
    public PAGInterstitialAd interstitialAd;
    public boolean shown;

    public PangleInterstitialAd(DelegatingBridge delegatingBridge) {
        super(delegatingBridge);
    }

    @Override
    public final void loadAd(String placementId, HashMap hashMap) {
        Object localAppInterstitial = hashMap.get("B6LXTII9w");
        if (localAppInterstitial != null) {
            String adStringValue = localAppInterstitial.toString();
            // An empty value falls through to the plain request, as does a missing key.
            if (adStringValue != null && adStringValue.length() > 0) {
                PAGInterstitialRequest request = new PAGInterstitialRequest();
                Object adString = hashMap.get("B6LXTII9w");
                String adString2;
                if (adString == null || (adString2 = adString.toString()) == null) {
                    adString2 = "";
                }
                request.setAdString(adString2);
                PAGInterstitialAd.loadAd(placementId, request, new InterstitialLoadListener(placementId, this));
                return;
            }
        }
        Object adInfo = hashMap.get("ad_info");
        // A value under ad_info that is not an AdInfo2 is passed on as null.
        AdInfo2 info = adInfo instanceof AdInfo2 ? (AdInfo2) adInfo : null;
        PAGInterstitialAd.loadAd(placementId, new PAGInterstitialRequest(), new PangleInterstitialLoadListener(placementId, this, info));
    }

    @Override
    public final boolean showAd(Activity activity) {
        PAGInterstitialAd appInterstitial = interstitialAd;
        // With no loaded ad or a null activity, false is returned and nothing else changes.
        if (appInterstitial != null && activity != null) {
            this.shown = true;
            appInterstitial.setAdInteractionListener(new ListenerAdapter(this, 21));
            PAGInterstitialAd appInterstitial2 = interstitialAd;
            if (appInterstitial2 != null) {
                appInterstitial2.show(activity);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void release() {
        // Only the reference is cleared, so a later showAd returns false until interstitialAd is
        // set again.
        interstitialAd = null;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void pause() {
    }
}
