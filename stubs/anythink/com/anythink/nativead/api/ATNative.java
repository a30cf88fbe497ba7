// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): native ad loader; a request answers with a blank ad.
package com.anythink.nativead.api;

import android.content.Context;
import com.anythink.core.api.ATStub;
import com.anythink.core.api.ATStubAd;

public class ATNative extends ATStubAd {
    private ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(placementId);
        this.listener = listener;
    }

    public void setAdListener(ATNativeNetworkListener l) { listener = l; }

    public void makeAdRequest() {
        ATStub.post(() -> {
            filled();
            if (listener != null) listener.onNativeAdLoaded();
        });
    }

    /** The loaded ad, handed out once. */
    public NativeAd getNativeAd() {
        if (!ready) return null;
        ready = false;
        return new NativeAd(info());
    }
}
