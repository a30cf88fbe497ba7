// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): helpers of the stand-in (main-thread posting, blank response info); not an SDK class.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Helpers shared by the stand-in classes: callbacks answer on the main thread, as the SDK's do. */
public final class Stub {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Stub() {}

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A show: reports shown, an impression, then closed. */
    public static void show(FullScreenContentCallback cb) {
        if (cb == null) return;
        post(() -> {
            cb.onAdShowedFullScreenContent();
            cb.onAdImpression();
            cb.onAdDismissedFullScreenContent();
        });
    }
}
