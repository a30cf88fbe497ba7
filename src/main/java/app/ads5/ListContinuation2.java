/*
 * Holds the suspension state of AuctionController.processList, keeping the list, its iterator and
 * the int slot I$0 across suspensions. invokeSuspend records the result, sets label's sign bit to
 * mark a resumption and re-enters processList with this object.
 */
package app.ads5;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation2 extends ContinuationImpl {
    public AuctionController controller;
    public List items;
    public Iterator iterator;
    public int I$0;
    public Object result;
    public int label;
    public final AuctionController this$0;

    public ListContinuation2(AuctionController auctionController, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.this$0 = auctionController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processList(this);
    }
}
