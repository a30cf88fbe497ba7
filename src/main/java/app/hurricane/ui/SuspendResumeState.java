package app.hurricane.ui;

import app.coroutines.impl.Continuation2;

import app.airquality.MappingCollector;

public final class SuspendResumeState extends Continuation2 {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public SuspendResumeState(MappingCollector collector, app.coroutines.Continuation2 continuation) {
        this.collector = collector;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label flags a resumed call for emit; the lower bits keep the state.
        this.label = this.label | Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
