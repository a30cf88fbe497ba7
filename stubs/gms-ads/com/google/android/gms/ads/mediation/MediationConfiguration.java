// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): one adapter configuration (its contents are not read).
package com.google.android.gms.ads.mediation;

public class MediationConfiguration {
}
