/*
 * Holds the resume result and label for a suspended MappingCollector.emit call. When resumed, it
 * calls emit again on the owning collector with itself as the continuation.
 */
package app.city.forecast;

import app.airquality.MappingCollector;

public final class SuspendCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector owner;

    public SuspendCallContinuation(MappingCollector owner, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
