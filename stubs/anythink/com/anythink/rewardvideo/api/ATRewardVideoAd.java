// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): rewarded video; a load answers with a blank ad (the app shows none).
package com.anythink.rewardvideo.api;

import android.content.Context;
import com.anythink.core.api.ATStub;
import com.anythink.core.api.ATStubAd;

public class ATRewardVideoAd extends ATStubAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATRewardVideoListener l) { listener = l; }

    public void load() {
        ATStub.post(() -> {
            filled();
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }
}
