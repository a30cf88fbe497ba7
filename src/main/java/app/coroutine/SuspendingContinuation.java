/*
 * Continuation for one suspending call: when resumed it stores the incoming value in result, marks
 * label, and re-enters the suspend function, passing itself so that function can read this state.
 */
package app.coroutine;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class SuspendingContinuation extends ContinuationImpl {
    public boolean cancelled;
    public boolean completed;
    public Function1 block;
    public CoroutineScope scope;
    public Object result;
    public int label;

    public SuspendingContinuation(completion.Completion completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return com.bumptech.glide.c_2.B(null, this, null, false, false);
    }
}
