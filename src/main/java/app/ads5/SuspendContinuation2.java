/*
 * Continuation frame for AdParent.resumeSuspend. It stores the resumed value and sets the sign bit
 * of label to mark a resumption rather than a fresh call, then re-enters resumeSuspend with
 * itself.
 */
package app.ads5;

import app.coroutines.base.ContinuationBase;

public final class SuspendContinuation2 extends ContinuationBase {
    public Object result;
    public AdParent owner;
    public int label;
    public final AdParent outer;

    public SuspendContinuation2(AdParent outer, ContinuationBase completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AdParent.resumeSuspend(this.outer, null, this);
    }
}
