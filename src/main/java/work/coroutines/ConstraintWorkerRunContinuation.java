/*
 * Keeps the static ConstraintTrackingWorker.runWorker's state across a suspension. owner is the
 * worker passed back in on resume, while constraints and worker keep locals that must survive the
 * suspension. invokeSuspend records the resumed value, marks the label's sign bit and calls
 * runWorker with owner and itself.
 */
package work.coroutines;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import core.WorkConstraints;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConstraintWorkerRunContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public WorkConstraints constraints;
    public ConstraintTrackingWorker worker;
    public final ConstraintTrackingWorker owner;

    public ConstraintWorkerRunContinuation(ConstraintTrackingWorker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.runWorker(this.owner, this);
    }
}
