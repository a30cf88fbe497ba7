/*
 * Keeps the result and label of a suspended FlowSource.collect call. When resumed, it re-invokes
 * collect with a null collector so execution continues from the saved label.
 */
package app.city.ui;

import app.data.FlowSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** ContinuationImpl */
public final class RetryContinuation extends ContinuationImpl {

    public final FlowSource owner;
    public Object result;
    public int label;

    public RetryContinuation(FlowSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the label's sign bit so collect knows it is resuming with this continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
