/*
 * A second resumption state for StartupSyncJob.fetch. On resume it stores the result, sets the
 * label's sign bit and calls fetch again with itself as the only argument.
 */
package app.jobs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepTwoContinuation extends ContinuationImpl {
    public final StartupSyncJob owner;
    public Object result;
    public int stateLabel;

    public StepTwoContinuation(StartupSyncJob owner, ContinuationImpl completion) {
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
