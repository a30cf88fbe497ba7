// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): SDK entry point; initialising succeeds.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import com.bytedance.sdk.openadsdk.api.PAGStub;

public final class PAGSdk {
    private static volatile boolean initSuccess;

    private PAGSdk() {}

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        PAGStub.context = context.getApplicationContext();
        PAGStub.post(() -> {
            initSuccess = true;
            if (callback != null) callback.success();
        });
    }

    public static boolean isInitSuccess() { return initSuccess; }

    /** The stand-in bids with an empty token. */
    public static String getBiddingToken() { return initSuccess ? "" : null; }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}
