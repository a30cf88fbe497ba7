// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): the response of a load; a blank ad's has no loaded adapter.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final AdapterResponseInfo loaded;

    public ResponseInfo(AdapterResponseInfo loaded) {
        this.loaded = loaded;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return loaded; }
}
