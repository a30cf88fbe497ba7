/*
 * Holds the suspension state of WaterfallBidder.query, keeping the owner, a temporary value and an
 * iterator across suspensions. invokeSuspend saves the result, flags label as resumed and calls
 * query with two null arguments and this object.
 */
package app.ads5;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryContinuation extends ContinuationImpl {
    public WaterfallBidder owner;
    public Object temp;
    public Iterator iterator;
    public Object result;
    public int label;
    public final WaterfallBidder this$0;

    public QueryContinuation(WaterfallBidder waterfallBidder, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.this$0 = waterfallBidder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.query(null, null, this);
    }
}
