package creation.extras

/**
 * Mutable [CreationExtras] that can be modified.
 */
public class MutableCreationExtras : CreationExtras {

    /**
     * Creates an empty [CreationExtras]
     */
    public constructor() : this(Empty)

    /**
     * Creates a [CreationExtras] initialized from [initialExtras]
     */
    public constructor(initialExtras: CreationExtras) : super() {
        // putAll copies the entries, so later set calls here do not change initialExtras.
        extras.putAll(initialExtras.extras)
    }

    /**
     * Returns the element associated with the given key, or `null`.
     * @param key of the element to return.
     * @return the element, or `null`, if it is no associated with the given key.
     */
    public operator fun <T> get(key: Key<T>): T? {
        // The cast is unchecked under erasure, so a wrong type fails only where the caller uses
        // the value.
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }

    /**
     * Set a new value for an existing [key], or add a new key/value pair otherwise.
     * @param key the key, must not be null
     * @param t value, can be null
     */
    public operator fun <T> set(key: Key<T>, t: T) {
        // Null is stored as a value, so get returns the same for it as for an absent key.
        extras[key] = t
    }
}
