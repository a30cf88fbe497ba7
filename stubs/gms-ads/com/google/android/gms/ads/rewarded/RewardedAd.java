// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): rewarded ad; a load answers onAdLoaded with a blank ad.
package com.google.android.gms.ads.rewarded;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.Stub;

public class RewardedAd extends FullScreenAd {
    public RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback cb) {
        Stub.post(() -> cb.onAdLoaded(new RewardedAd(adUnitId)));
    }
}
