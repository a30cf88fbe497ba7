/*
 * Resumption state for SyraNixWorker.fetch. On resume it stores the result, flags the label and
 * calls fetch with itself as the only argument.
 */
package app.jobs;

import app.city.City;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepFourContinuation extends ContinuationImpl {
    public SyraNixWorker dispatcher;
    public final SyraNixWorker owner;
    /**
     * Keep the city and a boolean of fetch across a suspension.
     */
    public City request;
    public boolean flag;
    public Object result;
    public int stateLabel;

    public StepFourContinuation(SyraNixWorker owner, ContinuationImpl completion) {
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
