// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): splash ad; a load answers with a blank ad, a show reports shown then closed.
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.view.ViewGroup;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.TPAdBase;

public class TPSplash extends TPAdBase {
    private SplashAdListener listener;
    private ViewGroup container;

    public TPSplash(Context context, String unitId) {
        super(unitId);
    }

    public void setAdListener(SplashAdListener l) { listener = l; }

    public void loadAd(ViewGroup container) {
        this.container = container;
        load(() -> {
            if (listener != null) listener.onAdLoaded(info(), new TPBaseAd());
        });
    }

    /** A load with a server-side bid payload; the stand-in loads as without one. */
    public void loadPayload(ViewGroup container, String payload) { loadAd(container); }

    public void showAd() { showAd(container); }

    public void showAd(ViewGroup container) {
        if (!ready) return;
        ready = false;
        TPAdInfo i = info();
        post(() -> {
            if (listener == null) return;
            listener.onAdImpression(i);
            listener.onAdClosed(i);
        });
    }
}
