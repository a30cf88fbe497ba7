/*
 * Holds MappingCollector.emit's label and latest result between suspensions; invokeSuspend records
 * a resumed value, sets label's sign bit, turning 2 into -2147483646, and re-enters emit with this
 * object.
 */
package app.sync;

import app.airquality.MappingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurgeContinuation extends ContinuationImpl {
    public int label;
    public final MappingCollector owner;
    public Object result;

    public PurgeContinuation(MappingCollector mappingCollector, app.coroutines.CoroutineContinuation continuation) {
        super(continuation);
        this.owner = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
