/*
 * Saved state for a suspended call into flow.a; on resume it records the result and calls flow.a
 * again, passing itself along.
 */
package app.widget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import n5.i_2;

public final class FlowContinuation extends ContinuationImpl {
    public final i_2 flow;
    public int label;
    public Object result;

    public FlowContinuation(i_2 flow, coroutines.api.kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so a label of 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return flow.a(null, this);
    }
}
