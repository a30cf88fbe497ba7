package app.runtime;

import kotlin.jvm.functions.Function0;

/** lazy(initializer) for Java callers: a synchronized lazy value. */
public final class LazyKt {
    private LazyKt() {
    }

    public static <T> SyncLazy<T> lazy(Function0<? extends T> initializer) {
        return new SyncLazy<>(initializer);
    }
}
