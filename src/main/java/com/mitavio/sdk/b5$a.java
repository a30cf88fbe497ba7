package com.mitavio.sdk;

import app.ads5.TradPlusBidAdapter;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/** The bid answer of {@link TradPlusBidAdapter}, keyed by its unitId. */
public final class b5$a extends TradplusBidCallback {
    public b5$a(TradPlusBidAdapter adapter, TPBaseAdapter.OnC2STokenListener listener) {
        super(adapter, listener, adapter.unitId);
    }
}
