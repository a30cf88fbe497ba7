/*
 * Kotlin continuation for a suspending call to collector.emit: each resume stores the result, sets
 * the top bit of label and calls emit again with this object.
 */
package app.hurricane.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.airquality.MappingCollector;

public final class SuspendResumeState extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public SuspendResumeState(MappingCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
