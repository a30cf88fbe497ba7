/*
 * Holds the state of a suspended MappingCollector.emit call, so that emit can be re-entered where
 * it stopped, with this object as its continuation.
 */
package app.alert;

import app.airquality.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BlockCallContinuation extends ContinuationImpl {
    public final MappingCollector block;
    public Object result;
    public int label;

    public BlockCallContinuation(MappingCollector block, Continuation completion) {
        super(completion);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume. emit is called with a null value, so everything it
        // needs has to come from this object.
        this.label |= Integer.MIN_VALUE;
        return block.emit(null, this);
    }
}
