/*
 * Holds the suspension state of the static AuctionManager.showNextBid. On resume it stores the
 * result, sets label's sign bit and calls showNextBid with this object, passing null for both
 * leading arguments.
 */
package app.ads5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation5 extends ContinuationImpl {
    public AuctionManager manager;
    public Object result;
    public int label;
    public final AuctionManager this$0;

    public LoadContinuation5(AuctionManager auctionManager, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.this$0 = auctionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AuctionManager.showNextBid(this.this$0, null, null, this);
    }
}
