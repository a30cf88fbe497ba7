/*
 * Resumes MappingCollector.emit: invokeSuspend saves the value into result, marks label with its
 * top bit and calls emit again, passing null and this frame.
 */
package app.citysearch;

import app.airquality.MappingCollector;

public final class LocateResumeOne extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // Fields
    public final MappingCollector collector;
    public int label;
    public Object result;

    public LocateResumeOne(MappingCollector mappingCollector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The lower bits of label are kept; only bit 31 is added.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, this);
    }
}
