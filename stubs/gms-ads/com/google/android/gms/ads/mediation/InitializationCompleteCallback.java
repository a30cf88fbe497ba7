// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): adapter initialisation result.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();
}
