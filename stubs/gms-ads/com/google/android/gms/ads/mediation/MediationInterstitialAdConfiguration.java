// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): the configuration of a mediated Interstitial load.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

public class MediationInterstitialAdConfiguration extends MediationAdConfiguration {
    public MediationInterstitialAdConfiguration(Bundle serverParameters) {
        super(serverParameters);
    }
}
