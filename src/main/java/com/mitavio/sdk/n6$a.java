package com.mitavio.sdk;

import app.ads5.NativeBiddingAdapter;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/** The bid answer of {@link NativeBiddingAdapter}, keyed by its unitId. */
public final class n6$a extends TradplusBidCallback {
    public n6$a(NativeBiddingAdapter adapter, TPBaseAdapter.OnC2STokenListener listener) {
        super(adapter, listener, adapter.unitId);
    }
}
