package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

import com.anythink.core.api.ATBiddingListener;
import com.mitavio.sdk.adWorker.strategy.topon.ToponBidCallback;

/** The bid answer of {@link NativeBiddingStrategy0}, keyed by its networkPlacementId. */
public final class NativeAdapterStrategy0$startBiddingRequest$1 extends ToponBidCallback {
    private final NativeBiddingStrategy0 strategy;

    public NativeAdapterStrategy0$startBiddingRequest$1(NativeBiddingStrategy0 strategy, ATBiddingListener listener) {
        super(listener, strategy.networkPlacementId);
        this.strategy = strategy;
    }

    @Override
    protected void setReady(boolean ready) {
        // this strategy keeps no ready flag
    }
}
