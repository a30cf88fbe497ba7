/*
 * Resumes a suspended MappingCollector.emit. It stores the value it was resumed with, sets the
 * sign bit of label, and calls emit again with itself as the continuation.
 */
package app.airquality;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationA extends ContinuationImpl {
    public final MappingCollector outer;
    public int label;
    public Object result;

    public ContinuationA(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.outer = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
