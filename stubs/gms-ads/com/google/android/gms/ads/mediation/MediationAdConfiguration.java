// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): the configuration of one mediated load.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

public class MediationAdConfiguration {
    private final Bundle serverParameters;

    public MediationAdConfiguration(Bundle serverParameters) {
        this.serverParameters = serverParameters;
    }

    public Bundle getServerParameters() { return serverParameters; }
}
