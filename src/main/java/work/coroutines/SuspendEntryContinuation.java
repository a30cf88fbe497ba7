/*
 * Keeps the state of a suspended BidPriceHelper.placeBid call. On resume it stores the value, sets
 * the label's sign bit and re-enters placeBid with null arguments, leaving the state to this
 * object.
 */
package work.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendEntryContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BidPriceHelper.placeBid(null, null, this);
    }

    public SuspendEntryContinuation(Continuation completion) {
        super(completion);
    }
}
