/*
 * Carries the suspended state of AuctionController.bidPendingItems. invokeSuspend stores the
 * resumed value in result, sets the top bit of label with Integer.MIN_VALUE, and calls
 * bidPendingItems again with this continuation. source and iterator are fields that can hold state
 * across suspensions.
 */
package app.ads5;

import java.util.Iterator;

public final class SuspendingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final AuctionController controller;
    public int label;
    public AuctionController source;
    public Iterator iterator;

    public SuspendingContinuation(AuctionController auctionController, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.controller = auctionController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.bidPendingItems(this);
    }
}
