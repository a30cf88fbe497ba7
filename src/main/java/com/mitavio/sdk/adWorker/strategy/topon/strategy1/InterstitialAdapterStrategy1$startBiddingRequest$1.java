/*
 * Bid answer for InterstitialBiddingStrategy1: ToponBidCallback reports the price or the failure
 * to TopOn, and each outcome passes through setReady here.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy1;

import com.anythink.core.api.ATBiddingListener;
import com.mitavio.sdk.adWorker.strategy.topon.ToponBidCallback;

/** The bid answer of {@link InterstitialBiddingStrategy1}, keyed by its unitId. */
public final class InterstitialAdapterStrategy1$startBiddingRequest$1 extends ToponBidCallback {
    private final InterstitialBiddingStrategy1 strategy;

    public InterstitialAdapterStrategy1$startBiddingRequest$1(InterstitialBiddingStrategy1 strategy, ATBiddingListener listener) {
        // A null unitId becomes an empty request id and bid token.
        super(listener, strategy.unitId);
        this.strategy = strategy;
    }

    @Override
    protected void setReady(boolean ready) {
        // Copies a won bid as true, and a failed or unready bid as false.
        strategy.adReady = ready;
    }
}
