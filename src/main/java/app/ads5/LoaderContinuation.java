/*
 * Resume point for ConfigSync.syncConfig. invokeSuspend stores the resumed value, sets the top bit
 * of state to mark a resumption, and calls syncConfig again with this same object.
 */
package app.ads5;

public final class LoaderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConfigSync loader;
    public Object result;
    public int state;


    public LoaderContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        ConfigSync sync = ConfigSync.INSTANCE;
        return ConfigSync.syncConfig(this);
    }
}
