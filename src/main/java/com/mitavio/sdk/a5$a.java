package com.mitavio.sdk;

import app.ads5.TradPlusBiddingAdapter;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/** The bid answer of {@link TradPlusBiddingAdapter}, keyed by its placement. */
public final class a5$a extends TradplusBidCallback {
    public a5$a(TradPlusBiddingAdapter adapter, TPBaseAdapter.OnC2STokenListener listener) {
        super(adapter, listener, adapter.placement);
    }
}
