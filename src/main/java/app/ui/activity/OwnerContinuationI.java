/*
 * Continuation object for MappingCollector.emit. When resumed, it stores the incoming result and
 * then re-enters emit with null first and itself second.
 */
package app.ui.activity;

import app.airquality.MappingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
public final class OwnerContinuationI extends ContinuationImpl {

    public Object result;

    public int label;

    public final MappingCollector collector;

    public OwnerContinuationI(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set here. For example, a label of 2 becomes 0x80000002, leaving the
        // step number in the low bits untouched.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
