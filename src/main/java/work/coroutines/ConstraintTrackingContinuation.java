/*
 * Keeps the static ConstraintTrackingWorker.runWithConstraints's state across a suspension,
 * holding the worker and the resumed value. invokeSuspend sets the label's sign bit, then
 * re-enters with the worker and three nulls, so the other inputs must come from saved state.
 */
package work.coroutines;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConstraintTrackingContinuation extends ContinuationImpl {
    public Object result;
    public final ConstraintTrackingWorker worker;
    public int label;

    public ConstraintTrackingContinuation(ConstraintTrackingWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.runWithConstraints(this.worker, null, null, null, this);
    }
}
