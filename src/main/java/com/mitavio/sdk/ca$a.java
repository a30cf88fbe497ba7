package com.mitavio.sdk;

import app.ads5.SplashBidAdapter;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/** The bid answer of {@link SplashBidAdapter}, keyed by its placementId. */
public final class ca$a extends TradplusBidCallback {
    public ca$a(SplashBidAdapter adapter, TPBaseAdapter.OnC2STokenListener listener) {
        super(adapter, listener, adapter.placementId);
    }
}
