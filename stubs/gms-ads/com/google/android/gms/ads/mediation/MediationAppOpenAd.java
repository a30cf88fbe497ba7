// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): a mediated AppOpen ad.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationAppOpenAd {
    void showAd(Context context);
}
