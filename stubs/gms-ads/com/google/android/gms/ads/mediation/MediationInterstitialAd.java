// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): a mediated Interstitial ad.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationInterstitialAd {
    void showAd(Context context);
}
