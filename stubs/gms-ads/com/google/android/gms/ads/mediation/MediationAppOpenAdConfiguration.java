// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): the configuration of a mediated AppOpen load.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

public class MediationAppOpenAdConfiguration extends MediationAdConfiguration {
    public MediationAppOpenAdConfiguration(Bundle serverParameters) {
        super(serverParameters);
    }
}
