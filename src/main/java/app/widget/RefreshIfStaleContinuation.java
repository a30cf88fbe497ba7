/*
 * Resume state for WidgetRefresher.refreshIfStale: each resume records the result, sets the sign
 * bit of label and calls refreshIfStale again with this continuation.
 */
package app.widget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshIfStaleContinuation extends ContinuationImpl {
    public final WidgetRefresher owner;
    public int label;
    public Object result;
    public WidgetRefresher source;

    public RefreshIfStaleContinuation(WidgetRefresher owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.refreshIfStale(this);
    }
}
