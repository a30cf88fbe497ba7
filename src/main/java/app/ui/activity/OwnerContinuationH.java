/*
 * Continuation used by MappingCollector.emit. On resume it records the result and calls emit
 * again, passing itself as the continuation.
 */
package app.ui.activity;

import app.airquality.MappingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
public final class OwnerContinuationH extends ContinuationImpl {

    public Object result;

    public int label;

    public final MappingCollector collector;

    public OwnerContinuationH(MappingCollector o, Continuation c) {
        super(c);
        this.collector = o;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so a label of 1 becomes 0x80000001
        // and the low bits survive.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
