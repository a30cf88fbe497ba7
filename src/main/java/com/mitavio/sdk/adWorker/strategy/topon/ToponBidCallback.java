package com.mitavio.sdk.adWorker.strategy.topon;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATBiddingResult;
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify;

/**
 * Answers the TopOn bid of a custom bidding strategy: a price is reported to TopOn with the
 * request id as token and marks the strategy ready; no bid, or the app's ad gone unready, clears
 * it. The listener may be null.
 */
public abstract class ToponBidCallback implements ToponStrategy1Notify {
    public final ATBiddingListener listener;
    public final String requestId;

    protected ToponBidCallback(ATBiddingListener listener, String requestId) {
        this.listener = listener;
        this.requestId = requestId == null ? "" : requestId;
    }

    /** Sets the strategy's ready flag; strategies without one ignore it. */
    protected abstract void setReady(boolean ready);

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public void onC2SSuccess(double price) {
        setReady(true);
        if (listener != null) {
            listener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, requestId, (ATBiddingNotice) null), null);
        }
    }

    @Override
    public void onC2SFailed() {
        setReady(false);
        if (listener != null) {
            listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
        }
    }

    @Override
    public void onToponCustomUnReady() {
        setReady(false);
    }
}
