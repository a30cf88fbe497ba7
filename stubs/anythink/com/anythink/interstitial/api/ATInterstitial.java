// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): interstitial; a load answers with a blank ad, a show reports shown then closed.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStub;
import com.anythink.core.api.ATStubAd;

public class ATInterstitial extends ATStubAd {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener l) { listener = l; }

    public void load() {
        ATStub.post(() -> {
            filled();
            if (listener != null) listener.onInterstitialAdLoaded();
        });
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        ATAdInfo i = info();
        ATStub.post(() -> {
            if (listener == null) return;
            listener.onInterstitialAdShow(i);
            listener.onInterstitialAdVideoStart(i);
            listener.onInterstitialAdVideoEnd(i);
            listener.onInterstitialAdClose(i);
        });
    }
}
