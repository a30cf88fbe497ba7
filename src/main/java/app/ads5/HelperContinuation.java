/*
 * Holds the resume state for AdConfigLoader.fetchWithRetry. Each resume stores the incoming
 * result, flags label and calls fetchWithRetry again with this continuation.
 */
package app.ads5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HelperContinuation extends ContinuationImpl {
    public AdConfigLoader owner;
    public Object result;
    public int label;

    public HelperContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AdConfigLoader.fetchWithRetry(this);
    }
}
