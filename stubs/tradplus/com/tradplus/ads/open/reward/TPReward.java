// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): rewarded ad; a load answers with a blank ad, a show reports shown, rewarded, then closed.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TPAdBase;

public class TPReward extends TPAdBase {
    private RewardAdListener listener;

    public TPReward(Context context, String unitId) {
        super(unitId);
    }

    public void setAdListener(RewardAdListener l) { listener = l; }

    public void loadAd() {
        load(() -> {
            if (listener != null) listener.onAdLoaded(info());
        });
    }

    public void showAd(Activity activity, String sceneId) {
        if (!ready) return;
        ready = false;
        TPAdInfo i = info();
        post(() -> {
            if (listener == null) return;
            listener.onAdImpression(i);
            listener.onAdVideoStart(i);
            listener.onAdVideoEnd(i);
            listener.onAdReward(i);
            listener.onAdClosed(i);
        });
    }
}
