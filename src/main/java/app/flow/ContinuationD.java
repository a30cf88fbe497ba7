/*
 * Continuation for RemoteSyncManager.waitAndRefreshAccount. invokeSuspend saves the resumed value,
 * ORs Integer.MIN_VALUE into label, and re-enters that method with this object.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationD extends ContinuationImpl {
    public final RemoteSyncManager outer;
    public int label;
    public Object result;
    public RemoteSyncManager owner;

    public ContinuationD(RemoteSyncManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.outer = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.waitAndRefreshAccount(this);
    }
}
