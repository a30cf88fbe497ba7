package com.mitavio.sdk.adWorker.strategy.topon.strategy1;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATBiddingListener;
import com.mitavio.sdk.adWorker.strategy.topon.ToponBidCallback;

/** The bid answer of {@link BannerBiddingStrategy1}, keyed by its unitId. */
public final class BannerAdapterStrategy1$startBiddingRequest$1 extends ToponBidCallback {
    private final BannerBiddingStrategy1 strategy;
    private final Context context;

    public BannerAdapterStrategy1$startBiddingRequest$1(BannerBiddingStrategy1 strategy, Context context, ATBiddingListener listener) {
        super(listener, strategy.unitId);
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
