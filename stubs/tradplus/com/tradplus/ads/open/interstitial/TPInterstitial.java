// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): interstitial; a load answers with a blank ad, a show reports shown then closed.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TPAdBase;

public class TPInterstitial extends TPAdBase {
    private InterstitialAdListener listener;

    public TPInterstitial(Context context, String unitId) {
        super(unitId);
    }

    public void setAdListener(InterstitialAdListener l) { listener = l; }

    public void loadAd() {
        load(() -> {
            if (listener != null) listener.onAdLoaded(info());
        });
    }

    /** Loads the ad a bid payload names (a server bid; the stand-in answers with the blank ad). */
    public void loadPayload(String payload) { loadAd(); }

    public void showAd(Activity activity, String sceneId) {
        if (!ready) return;
        ready = false;
        TPAdInfo i = info();
        post(() -> {
            if (listener == null) return;
            listener.onAdImpression(i);
            listener.onAdVideoStart(i);
            listener.onAdVideoEnd(i);
            listener.onAdClosed(i);
        });
    }
}
