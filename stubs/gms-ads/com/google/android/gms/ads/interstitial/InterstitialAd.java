// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): interstitial ad; a load answers onAdLoaded with a blank ad.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.Stub;

public class InterstitialAd extends FullScreenAd {
    public InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback cb) {
        Stub.post(() -> cb.onAdLoaded(new InterstitialAd(adUnitId)));
    }
}
