package com.mitavio.sdk.adWorker.strategy.topon.strategy1;

import com.anythink.core.api.ATBiddingListener;
import com.mitavio.sdk.adWorker.strategy.topon.ToponBidCallback;

/** The bid answer of {@link NativeBiddingStrategy1}, keyed by its unitId. */
public final class NativeAdapterStrategy1$startBiddingRequest$1 extends ToponBidCallback {
    private final NativeBiddingStrategy1 strategy;

    public NativeAdapterStrategy1$startBiddingRequest$1(NativeBiddingStrategy1 strategy, ATBiddingListener listener) {
        super(listener, strategy.unitId);
        this.strategy = strategy;
    }

    @Override
    protected void setReady(boolean ready) {
        // this strategy keeps no ready flag
    }
}
