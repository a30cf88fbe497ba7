package com.mitavio.sdk;

import app.ads5.BannerBidAdapter2;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/** The bid answer of {@link BannerBidAdapter2}, keyed by its placementId. */
public final class x1$a extends TradplusBidCallback {
    public x1$a(BannerBidAdapter2 adapter, TPBaseAdapter.OnC2STokenListener listener) {
        super(adapter, listener, adapter.placementId);
    }
}
