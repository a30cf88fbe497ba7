// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): SDK entry point; initialising succeeds at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static volatile boolean initialized;

    private MobileAds() {}

    public static void initialize(Context context) {
        initialized = true;
    }
}
