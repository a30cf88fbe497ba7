/*
 * Keeps VendorAppSync.loadVendorInfo's label and latest result across suspensions; on resumption
 * it stores the value, sets label's sign bit and calls loadVendorInfo again with false and this
 * object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HealthContinuation extends ContinuationImpl {
    public int label;
    public final VendorAppSync owner;
    public Object result;

    public HealthContinuation(VendorAppSync vendorAppSync, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = vendorAppSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.loadVendorInfo(false, this);
    }
}
