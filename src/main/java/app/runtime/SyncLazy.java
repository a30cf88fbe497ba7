package app.runtime;

import kotlin.jvm.functions.Function0;

/**
 * A value computed once, on first read, under a lock: kotlin's lazy, readable both as a
 * kotlin.Lazy and as a LazyValue.
 */
public final class SyncLazy<T> implements kotlin.Lazy<T>, LazyValue {
    private Function0<? extends T> initializer;
    private volatile boolean initialized;
    private T value;

    public SyncLazy(Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    @Override
    public T getValue() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = initializer.invoke();
                    initialized = true;
                    initializer = null;
                }
            }
        }
        return value;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public String toString() {
        return initialized ? String.valueOf(value) : "Lazy value not initialized yet.";
    }
}
