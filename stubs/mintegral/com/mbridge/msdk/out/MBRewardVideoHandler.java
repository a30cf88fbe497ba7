// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): rewarded video; a load answers with a blank ad (the app shows none).
package com.mbridge.msdk.out;

import android.content.Context;

public class MBRewardVideoHandler {
    protected final MBridgeIds ids;
    protected RewardVideoListener listener;
    private boolean muted, rewardPlus;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId, null);
    }

    public void setRewardVideoListener(RewardVideoListener l) { listener = l; }

    /** 1 = muted, 2 = sound on. */
    public void playVideoMute(int mute) { muted = mute == 1; }

    public void setRewardPlus(boolean plus) { rewardPlus = plus; }

    public void load() {
        MBStub.post(() -> {
            RewardVideoListener l = listener;
            if (l == null) return;
            l.onLoadSuccess(ids);
            l.onVideoLoadSuccess(ids);
        });
    }
}
