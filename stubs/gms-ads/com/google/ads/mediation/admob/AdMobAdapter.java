// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): AdMob's own adapter, the key of its network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}
