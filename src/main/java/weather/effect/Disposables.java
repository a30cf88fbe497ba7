/*
 * Null-tolerant helper: dispose forwards to the given Disposable only when it is non-null and
 * otherwise does nothing.
 */
package weather.effect;

import org.jetbrains.annotations.NotNull;

/**
 * 提供{@link Disposable}操作的实用方法
 */
public final class Disposables {
    @NotNull
    public static final Disposables INSTANCE = new Disposables();

    public static final void dispose(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }

    }
}
