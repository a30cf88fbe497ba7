/*
 * Resumption state for AppOpenAdController.refreshIfOnline. On resume it stores the result, sets
 * the sign bit of the label and calls that method again with a null first argument and itself as
 * the continuation.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConsentGrantContinuation extends ContinuationImpl {
    public final AppOpenAdController owner;
    public Object data;
    public int stateLabel;

    public ConsentGrantContinuation(AppOpenAdController owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.data = result;
        this.stateLabel |= Integer.MIN_VALUE;
        return owner.refreshIfOnline(null, this);
    }
}
