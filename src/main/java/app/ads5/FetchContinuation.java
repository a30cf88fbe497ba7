package app.ads5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for AdCacheManager.fetch. Resuming stores the result and re-enters fetch with this
 * instance.
 */
public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final AdCacheManager owner;
    public AdCacheManager manager;

    public FetchContinuation(AdCacheManager adCacheManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = adCacheManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.state |= Integer.MIN_VALUE;
        // fetch receives only this continuation, so the stored result reaches it through this
        // instance.
        return this.owner.fetch(this);
    }
}
