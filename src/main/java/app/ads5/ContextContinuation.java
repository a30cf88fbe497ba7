/*
 * Holds the suspension state of AuctionController.initialize, keeping the controller and the
 * context across a suspension. invokeSuspend stores the awaited result, flags label's sign bit as
 * a resumption and calls initialize with this object.
 */
package app.ads5;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {
    public AuctionController controller;
    public Context context;
    public Object result;
    public int label;
    public final AuctionController this$0;

    public ContextContinuation(AuctionController auctionController, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.this$0 = auctionController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.initialize(this);
    }
}
