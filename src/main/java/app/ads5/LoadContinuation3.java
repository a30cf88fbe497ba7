/*
 * Holds the paused state of WorkHelpers.enqueueAll: the current waterfall, the iterator position
 * and the last result, so the loop resumes at the element where it paused.
 */
package app.ads5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.suspend.ContinuationBase;
import app.work.WorkHelpers;

import java.util.Iterator;

public final class LoadContinuation3 extends ContinuationBase {
    public BidWaterfall waterfall;
    public Iterator iterator;
    public Object result;
    public int label;

    public LoadContinuation3(kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result and re-enter the suspend function
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit marks this object as the running continuation; the function then takes its
        // state from here rather than from the null argument.
        return WorkHelpers.enqueueAll(null, this);
    }
}
