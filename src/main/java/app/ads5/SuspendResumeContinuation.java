package app.ads5;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for AuctionController.processNext. It saves the controller, the iterator and
 * the label between suspensions.
 */
public final class SuspendResumeContinuation extends ContinuationImpl {
    public AuctionController controller;
    public Iterator iterator;
    public Object result;
    public int label;
    public final AuctionController this$0;

    public SuspendResumeContinuation(AuctionController auctionController, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.this$0 = auctionController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells processNext to reuse this frame on resume instead of
        // allocating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processNext(null, this);
    }
}
