// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): events of a mediated Interstitial ad.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdCallback {
}
