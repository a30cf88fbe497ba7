/*
 * Bid answer for InterstitialBiddingStrategy0: ToponBidCallback reports the price or the failure
 * to TopOn, and each outcome passes through setReady here.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

import com.anythink.core.api.ATBiddingListener;
import com.mitavio.sdk.adWorker.strategy.topon.ToponBidCallback;

/** The bid answer of {@link InterstitialBiddingStrategy0}, keyed by its networkPlacementId. */
public final class InterstitialAdapterStrategy0$startBiddingRequest$1 extends ToponBidCallback {
    private final InterstitialBiddingStrategy0 strategy;

    public InterstitialAdapterStrategy0$startBiddingRequest$1(InterstitialBiddingStrategy0 strategy, ATBiddingListener listener) {
        // A null networkPlacementId becomes an empty request id and bid token.
        super(listener, strategy.networkPlacementId);
        this.strategy = strategy;
    }

    @Override
    protected void setReady(boolean ready) {
        // Copies a won bid as true, and a failed or unready bid as false.
        strategy.adReady = ready;
    }
}
