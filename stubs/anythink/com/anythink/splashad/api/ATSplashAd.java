// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): splash ad; a load answers with a blank ad, a show reports shown then dismissed.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStub;
import com.anythink.core.api.ATStubAd;

public class ATSplashAd extends ATStubAd {
    private ATSplashExListener listener;
    private final int timeoutMs;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int timeoutMs) {
        super(placementId);
        this.listener = listener;
        this.timeoutMs = timeoutMs;
    }

    public void setAdListener(ATSplashExListener l) { listener = l; }

    /**
     * Always fills and never times out, because timeoutMs is ignored, unlike in the SDK.
     */
    public void loadAd() {
        ATStub.post(() -> {
            filled();
            if (listener != null) listener.onAdLoaded(false);
        });
    }

    /**
     * Puts nothing in the container, unlike the SDK.
     */
    public void show(Activity activity, ViewGroup container) {
        if (!ready) return;
        ready = false;
        ATAdInfo i = info();
        ATStub.post(() -> {
            if (listener == null) return;
            listener.onAdShow(i);
            listener.onAdDismiss(i, new ATSplashAdExtraInfo(1));
        });
    }
}
