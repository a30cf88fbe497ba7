package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATBiddingListener;
import com.mitavio.sdk.adWorker.strategy.topon.ToponBidCallback;

/** The bid answer of {@link BannerBiddingStrategy0}, keyed by its networkPlacementId. */
public final class BannerAdapterStrategy0$startBiddingRequest$1 extends ToponBidCallback {
    private final BannerBiddingStrategy0 strategy;
    private final Context context;

    public BannerAdapterStrategy0$startBiddingRequest$1(BannerBiddingStrategy0 strategy, Context context, ATBiddingListener listener) {
        super(listener, strategy.networkPlacementId);
        this.strategy = strategy;
        this.context = context;
    }

    @Override
    protected void setReady(boolean ready) {
        strategy.adReady = ready;
        // a won bid gives TopOn a banner container to show
        if (ready && strategy.bannerView == null) strategy.bannerView = new FrameLayout(context);
    }
}
