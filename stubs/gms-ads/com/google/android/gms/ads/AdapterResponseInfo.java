// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): the adapter that served an ad.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adSourceId;

    public AdapterResponseInfo(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public String getAdSourceId() { return adSourceId; }

    public String getAdSourceName() { return ""; }

    public String getAdSourceInstanceName() { return ""; }
}
