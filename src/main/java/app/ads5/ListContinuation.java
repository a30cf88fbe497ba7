/*
 * Continuation record for AuctionController.collectResults. On resume it stores the result, sets
 * the top bit of state, and calls the static collectResults again with the controller, two nulls
 * and itself. The real arguments therefore have to come from values saved in this object before
 * suspension, such as items and owner.
 */
package app.ads5;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final AuctionController owner2;
    public List items;
    public AuctionController owner;

    public ListContinuation(AuctionController auctionController, ContinuationImpl continuation) {
        super(continuation);
        this.owner2 = auctionController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.state |= Integer.MIN_VALUE;
        return AuctionController.collectResults(this.owner2, null, null, this);
    }
}
