/*
 * Keeps extras in one map keyed by Key, and equality, hash code and text form all come from that
 * map alone, so instances with equal entries are equal.
 */
package creation.extras

/**
 * Map-like object holding extra information keyed by [Key].
 */
public abstract class CreationExtras internal constructor() {
    internal val extras = mutableMapOf<Key<*>, Any?>()

    final override fun equals(other: Any?): Boolean {
        return other is CreationExtras && extras == other.extras
    }

    final override fun hashCode(): Int {
        return extras.hashCode()
    }

    final override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }
}
