// Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): VungleInternal, with the SDK's minified lambda body the app calls.
package com.vungle.ads.internal;

import com.vungle.ads.BidTokenCallback;

public final class VungleInternal {
    private VungleInternal() {}

    /** A bid token was computed: hand it to the callback (an error when there is none). */
    public static void a(BidTokenCallback callback, Object tokenResult) {
        if (callback == null) return;
        if (tokenResult == null) callback.onBidTokenError("no bid token");
        else callback.onBidTokenCollected(tokenResult.toString());
    }
}
