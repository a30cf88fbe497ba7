/*
 * Each get() returns a new RetainedLifecycleImpl; SingletonModule wraps it to keep one.
 */
package app.di;

public final class SimpleProvider implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
