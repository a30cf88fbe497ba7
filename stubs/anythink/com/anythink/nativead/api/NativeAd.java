// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): a loaded native ad (blank); preparing it reports one impression.
package com.anythink.nativead.api;

import android.view.View;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStub;

public class NativeAd {
    private final ATAdInfo info;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    public NativeAd(ATAdInfo info) {
        this.info = info;
    }

    public ATAdInfo getAdInfo() { return info; }

    public void setNativeEventListener(ATNativeEventListener l) { eventListener = l; }

    public void setDislikeCallbackListener(ATNativeDislikeListener l) { dislikeListener = l; }

    public boolean isNativeExpress() { return false; }

    public ATNativeMaterial getAdMaterial() { return new ATNativeMaterial(); }

    /**
     * Empty here, whereas the SDK renders the ad into the view.
     */
    public void renderAdContainer(ATNativeAdView view, View content) {
    }

    /**
     * Binds no views or clicks here; it only posts one impression.
     */
    public void prepare(ATNativeAdView view, ATNativePrepareInfo info) {
        ATStub.post(() -> {
            if (eventListener != null) eventListener.onAdImpressed(view, this.info);
        });
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }
}
