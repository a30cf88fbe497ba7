package com.mitavio.sdk;

import app.ads5.BannerBidAdapter;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/** The bid answer of {@link BannerBidAdapter}, keyed by its placementId. */
public final class y1$a extends TradplusBidCallback {
    public y1$a(BannerBidAdapter adapter, TPBaseAdapter.OnC2STokenListener listener) {
        super(adapter, listener, adapter.placementId);
    }
}
