/*
 * Continuation frame for MappingCollector.emit: when resumed, it saves the result and calls emit
 * again, passing null as the value and itself.
 */
package app.citysearch;

import app.airquality.MappingCollector;

public final class LocateResumeTwo extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // Fields
    public final MappingCollector collector;
    public int label;
    public Object result;

    public LocateResumeTwo(MappingCollector mappingCollector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit of label is set by OR-ing in Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, this);
    }
}
