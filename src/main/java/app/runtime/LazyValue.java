/*
 * Read access to a held value, plus a flag saying whether it is set.
 */
package app.runtime;

public interface LazyValue {
    Object getValue();

    boolean isInitialized();
}
