/*
 * LazyValue whose value is fixed at construction. getValue returns it as is, and toString prints
 * it through String.valueOf, so a null value shows as "null".
 */
package app.runtime;

import java.io.Serializable;

public final class ValueHolder implements LazyValue, Serializable {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }

    @Override
    public boolean isInitialized() {
        throw null;
    }
}
