package com.mitavio.sdk;

import app.ads5.RewardBiddingAdapter2;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/** The bid answer of {@link RewardBiddingAdapter2}, keyed by its placementId. */
public final class o9$a extends TradplusBidCallback {
    public o9$a(RewardBiddingAdapter2 adapter, TPBaseAdapter.OnC2STokenListener listener) {
        super(adapter, listener, adapter.placementId);
    }
}
