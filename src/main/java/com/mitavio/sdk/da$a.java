package com.mitavio.sdk;

import app.ads5.CustomBiddingAdapter;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/** The bid answer of {@link CustomBiddingAdapter}, keyed by its placementKey. */
public final class da$a extends TradplusBidCallback {
    public da$a(CustomBiddingAdapter adapter, TPBaseAdapter.OnC2STokenListener listener) {
        super(adapter, listener, adapter.placementKey);
    }
}
