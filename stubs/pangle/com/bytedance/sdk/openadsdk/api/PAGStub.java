// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): helpers of the stand-in (main-thread posting, a blank ad's base); not an SDK class.
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

public abstract class PAGStub {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The context given to PAGSdk.init. */
    public static android.content.Context context;
    protected PAGAdInteractionListener listener;

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A blank ad carries no bid price. */
    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    protected void listen(PAGAdInteractionListener l) {
        listener = l;
    }

    /** A show reports shown, then closed. */
    public void show(Activity activity) {
        PAGAdInteractionListener l = listener;
        if (l != null) post(() -> {
            l.onAdShowed();
            l.onAdDismissed();
        });
    }
}
