/*
 * Resumption state for AppRefreshJob.fetch. On resume it stores the result, sets the label's sign
 * bit and calls fetch again with itself as the only argument.
 */
package app.jobs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepThreeContinuation extends ContinuationImpl {
    public final AppRefreshJob owner;
    public Object result;
    public int stateLabel;

    public StepThreeContinuation(AppRefreshJob owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateLabel |= Integer.MIN_VALUE;
        return owner.fetch(this);
    }
}
