package app.jobs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * attempt and delayMillis carry retry progress across suspensions of updateEarthquake, which is
 * resumed with this continuation as its only argument.
 */
public final class StepFiveContinuation extends ContinuationImpl {
    public SyraNixWorker dispatcher;
    public final SyraNixWorker owner;
    public Object result;
    public int stateLabel;
    public int attempt;
    public long delayMillis;

    public StepFiveContinuation(SyraNixWorker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateLabel |= Integer.MIN_VALUE;
        return owner.updateEarthquake(this);
    }
}
