package com.mitavio.sdk;

import app.ads5.NativeBiddingAdapter2;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/** The bid answer of {@link NativeBiddingAdapter2}, keyed by its placementId. */
public final class o6$a extends TradplusBidCallback {
    public o6$a(NativeBiddingAdapter2 adapter, TPBaseAdapter.OnC2STokenListener listener) {
        super(adapter, listener, adapter.placementId);
    }
}
