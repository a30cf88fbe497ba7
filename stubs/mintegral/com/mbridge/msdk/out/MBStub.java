// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): helpers of the stand-in (main-thread posting); not an SDK class.
package com.mbridge.msdk.out;

import android.os.Handler;
import android.os.Looper;

public final class MBStub {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MBStub() {}

    public static void post(Runnable r) {
        MAIN.post(r);
    }
}
