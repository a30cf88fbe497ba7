/*
 * Continuation state for the suspending AuctionManager.runAuctionLoop. invokeSuspend saves the
 * resumed value, sets label's sign bit to mark a resumption, and re-enters the loop with this
 * object, so item and owner survive across suspensions.
 */
package app.ads5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.ads5.AdInfo2;

public final class FetchContinuation4 extends ContinuationImpl {
    public AdInfo2 item;
    public final AuctionManager host;
    public AuctionManager owner;
    public Object result;
    public int label;

    public FetchContinuation4(AuctionManager auctionManager, ContinuationImpl continuation2) {
        super(continuation2);
        this.host = auctionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AuctionManager.runAuctionLoop(this.host, this);
    }
}
