/*
 * Holds VendorAppSync.syncIfStale's suspended state: an untyped value, three ResultBinder slots, a
 * long time, label and the latest result. invokeSuspend records a resumed value, flags label's top
 * bit and re-enters syncIfStale.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.jaldanex.ResultBinder;

public final class ExpireContinuation extends ContinuationImpl {
    public Object value;
    public ResultBinder first;
    public int label;
    public final VendorAppSync owner;
    public Object result;

    public ResultBinder second;
    public ResultBinder third;

    public long time;

    public ExpireContinuation(VendorAppSync vendorAppSync, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = vendorAppSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.syncIfStale(this);
    }
}
