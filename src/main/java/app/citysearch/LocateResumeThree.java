/*
 * Continuation frame for SearchFlowCollector.emit: on resume, it stores the result, flags label's
 * top bit and calls emit again with a null View and itself.
 */
package app.citysearch;

public final class LocateResumeThree extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // Fields
    public final SearchFlowCollector collector;
    public int label;
    public Object result;

    public LocateResumeThree(SearchFlowCollector searchFlowCollector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = searchFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets bit 31 and leaves the lower bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((android.view.View) null, this);
    }
}
