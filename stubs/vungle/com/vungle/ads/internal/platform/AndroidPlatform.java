// Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): device facts (user agent, app-set id).
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

public class AndroidPlatform {
    private volatile String userAgent;
    private volatile String appSetId;

    /** The SDK's minified lambda body: reads the user agent for a waiting caller. */
    public static void a(AndroidPlatform platform, Object callback) {
        platform.userAgent = System.getProperty("http.agent");
    }

    /** The SDK's minified lambda body: the app-set id arrived. */
    public static void b(AndroidPlatform platform, AppSetIdInfo info) {
        if (info != null) platform.appSetId = info.getId();
    }
}
