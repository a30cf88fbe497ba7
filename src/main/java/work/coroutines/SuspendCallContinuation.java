/*
 * Holds the state of a suspended MappingCollector.emit call, so emit can resume where it stopped,
 * with this object as its continuation.
 */
package work.coroutines;

import app.airquality.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public final MappingCollector block;
    public int label;
    public Object result;

    public SuspendCallContinuation(MappingCollector block, Continuation completion) {
        super(completion);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume. emit gets a null value, so what it needs must come from
        // this object.
        this.label |= Integer.MIN_VALUE;
        return block.emit(null, this);
    }
}
