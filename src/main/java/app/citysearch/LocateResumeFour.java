/*
 * Continuation frame for SearchFlowCollector.emit: on resume, it stores the result, sets the top
 * bit of label and re-enters emit with a null View and itself.
 */
package app.citysearch;

public final class LocateResumeFour extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // Fields
    public final SearchFlowCollector collector;
    public kotlinx.coroutines.flow.FlowCollector cached;
    public int label;
    public Object result;

    public LocateResumeFour(SearchFlowCollector searchFlowCollector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = searchFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // No View is kept in this frame, so emit receives null on re-entry.
        return this.collector.emit((android.view.View) null, this);
    }
}
