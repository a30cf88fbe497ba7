/*
 * Holds the suspended state of AdConfigLoader.refreshCache. invokeSuspend re-enters refreshCache
 * with argument 0 and this continuation, and the owner field carries a value across suspension.
 */
package app.ads5;

public final class PreloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AdConfigLoader owner;
    public Object result;
    public int label;
    public final AdConfigLoader loader;

    public PreloadContinuation(AdConfigLoader adConfigLoader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.loader = adConfigLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.refreshCache(0, this);
    }
}
