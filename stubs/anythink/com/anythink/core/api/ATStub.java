// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): helpers of the stand-in (main-thread posting, the blank ad's info); not an SDK class.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public final class ATStub {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ATStub() {}

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** The status of an ad: ready once loaded, with the blank ad's info on top. */
    public static ATAdStatusInfo status(boolean ready, String placementId) {
        return new ATAdStatusInfo(ready, ready ? new ATAdInfo(placementId) : null);
    }
}
