// Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): receives a bid token.
package com.vungle.ads;

public interface BidTokenCallback {
    void onBidTokenCollected(String token);

    void onBidTokenError(String message);
}
