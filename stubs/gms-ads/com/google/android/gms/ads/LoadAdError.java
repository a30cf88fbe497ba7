// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): a load error.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
