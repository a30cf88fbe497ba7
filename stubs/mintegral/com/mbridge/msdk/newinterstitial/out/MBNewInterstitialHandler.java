// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): interstitial; a load answers with a blank ad, a show reports shown then closed.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import com.mbridge.msdk.out.MBStub;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MBNewInterstitialHandler {
    protected final MBridgeIds ids;
    protected NewInterstitialListener listener;
    private boolean muted;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId, null);
    }

    public void setInterstitialVideoListener(NewInterstitialListener l) { listener = l; }

    /** 1 = muted, 2 = sound on. */
    public void playVideoMute(int mute) { muted = mute == 1; }

    public void load() {
        MBStub.post(() -> {
            NewInterstitialListener l = listener;
            if (l == null) return;
            l.onLoadCampaignSuccess(ids);
            l.onResourceLoadSuccess(ids);
        });
    }

    public void show() {
        MBStub.post(() -> {
            NewInterstitialListener l = listener;
            if (l == null) return;
            l.onAdShow(ids);
            l.onVideoComplete(ids);
            l.onAdClose(ids, new RewardInfo(true));
        });
    }
}
