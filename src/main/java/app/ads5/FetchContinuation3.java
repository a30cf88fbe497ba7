/*
 * Resume point for AuctionManager.fetchNetworks: it keeps the resumed result and re-enters that
 * method with itself as the continuation.
 */
package app.ads5;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation3 extends ContinuationImpl {
    public AuctionManager auctionManager;
    public final AuctionManager owner;
    public int inlinedLoadCount;
    public Object originalLoadTime;
    public List qualifiedNetworks;

    public FetchContinuation3(AuctionManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = manager;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.originalLoadTime = p0;
        // The high bit marks this as a resumption, so fetchNetworks continues from its saved state
        // instead of starting over.
        this.inlinedLoadCount |= Integer.MIN_VALUE;
        return AuctionManager.fetchNetworks(this.owner, null, null, this);
    }
}
