// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): rewarded ad; a load answers with a blank ad (the app shows none).
package com.tradplus.ads.open.reward;

import android.content.Context;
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
}
