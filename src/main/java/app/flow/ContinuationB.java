/*
 * Holds the suspended state of RemoteSyncManager.fetchToken. When resumed, it records the result,
 * sets label's sign bit, and calls fetchToken again with itself as the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationB extends ContinuationImpl {
    public final RemoteSyncManager outer;
    public int label;
    public Object result;
    public RemoteSyncManager owner;

    public ContinuationB(RemoteSyncManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.outer = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.fetchToken(this);
    }
}
