/*
 * Resumption state for SyraNixWorker.updateWeather. On resume it records the result, flags the
 * label and re-enters updateWeather with a null first argument and itself.
 */
package app.jobs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {
    public final SyraNixWorker owner;
    public Object result;
    public int stateLabel;
    /**
     * Holds a delay length across a suspension of updateWeather.
     */
    public long delayMillis;

    public DelayContinuation(SyraNixWorker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateLabel |= Integer.MIN_VALUE;
        return owner.updateWeather(null, this);
    }
}
