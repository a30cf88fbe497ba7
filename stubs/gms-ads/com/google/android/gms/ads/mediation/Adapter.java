// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): a mediation adapter.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import com.google.android.gms.ads.VersionInfo;
import java.util.List;

/**
 * Only two load methods here; the SDK's class also loads banner, rewarded and native ads.
 */
public abstract class Adapter {
    public abstract VersionInfo getSDKVersionInfo();

    public abstract VersionInfo getVersionInfo();

    public abstract void initialize(Context context, InitializationCompleteCallback cb, List<MediationConfiguration> configs);

    public void loadAppOpenAd(MediationAppOpenAdConfiguration config, MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> cb) {
        cb.onFailure(new com.google.android.gms.ads.AdError(7, "app open ads not supported", "com.google.android.gms.ads"));
    }

    public void loadInterstitialAd(MediationInterstitialAdConfiguration config, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> cb) {
        cb.onFailure(new com.google.android.gms.ads.AdError(7, "interstitial ads not supported", "com.google.android.gms.ads"));
    }
}
