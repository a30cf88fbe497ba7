/*
 * Holds the suspended state of AuctionManager.runBidding between resumptions. The adapter and
 * request fields carry values across suspension points, and invokeSuspend re-enters runBidding
 * with this same object.
 */
package app.ads5;

import app.ads5.AdInfo2;

public final class AdDispatchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AuctionManager adapter;
    public AdInfo2 request;
    public Object result;
    public int label;
    public final AuctionManager owner;

    public AdDispatchContinuation(AuctionManager auctionManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = auctionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption while the lower bits keep the state index
        // runBidding stored.
        this.label |= Integer.MIN_VALUE;
        return AuctionManager.runBidding(this.owner, this);
    }
}
