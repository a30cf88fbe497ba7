package com.mitavio.sdk;

import app.ads5.RewardBiddingAdapter;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/** The bid answer of {@link RewardBiddingAdapter}, keyed by its unitId. */
public final class n9$a extends TradplusBidCallback {
    public n9$a(RewardBiddingAdapter adapter, TPBaseAdapter.OnC2STokenListener listener) {
        super(adapter, listener, adapter.unitId);
    }
}
