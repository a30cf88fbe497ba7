/*
 * Implements an AdMob mediation interstitial that keeps the load callback passed to its
 * constructor and ignores the configuration. Its showAd does nothing, and nothing here calls the
 * stored callback.
 */
package app.ads5;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public final class StubInterstitialAd implements MediationInterstitialAd {
    public final MediationAdLoadCallback callback;

    public StubInterstitialAd(MediationInterstitialAdConfiguration configuration, MediationAdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void showAd(Context context) {
    }
}
