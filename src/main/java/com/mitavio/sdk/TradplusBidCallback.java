package com.mitavio.sdk;

import app.ads5.BiddingAdapterBase;

import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;

/**
 * Answers a TradPlus bid-token request of a custom adapter: a price reports the bid as "ecpm"
 * and marks the adapter ready; no bid or an ad gone unready clears it. The listener may be null.
 */
public abstract class TradplusBidCallback implements TradplusBidNotify {
    public final BiddingAdapterBase adapter;
    public final TPBaseAdapter.OnC2STokenListener listener;
    public final String requestId;

    protected TradplusBidCallback(BiddingAdapterBase adapter, TPBaseAdapter.OnC2STokenListener listener, String requestId) {
        this.adapter = adapter;
        this.listener = listener;
        this.requestId = requestId == null ? "" : requestId;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public void onC2SSuccess(double price) {
        adapter.bidding = true;
        if (listener != null) {
            HashMap<String, Object> result = new HashMap<>();
            result.put("ecpm", price);
            listener.onC2SBiddingResult(result);
        }
    }

    @Override
    public void onC2SFailed() {
        adapter.bidding = false;
        if (listener != null) {
            listener.onC2SBiddingFailed("", "bid failed");
        }
    }

    @Override
    public void onCustomUnReady() {
        adapter.bidding = false;
    }
}
