// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): interstitial loaded from a bid token.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

public class MBBidNewInterstitialHandler extends MBNewInterstitialHandler {
    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void loadFromBid(String token) { load(); }

    public void showFromBid() { show(); }
}
