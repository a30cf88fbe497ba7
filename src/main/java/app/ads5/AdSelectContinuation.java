/*
 * Holds the suspended state of AuctionManager.runFirstLevel. state, request and response carry
 * values across suspension points, and invokeSuspend re-enters runFirstLevel with this object.
 */
package app.ads5;

import app.ads5.AdInfo2;

public final class AdSelectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object state;
    public AdInfo2 request;
    public AdInfo2 response;
    public Object result;
    public int label;
    public final AuctionManager owner;

    public AdSelectContinuation(AuctionManager auctionManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = auctionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption and keeps the stored state index in the lower
        // bits.
        this.label |= Integer.MIN_VALUE;
        return AuctionManager.runFirstLevel(this.owner, this);
    }
}
