// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): receives the result of a client-side bid.
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd ad);
}
