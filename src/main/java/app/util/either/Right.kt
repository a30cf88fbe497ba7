/*
 * Right branch of Result, holding one value. Equality compares the held values, and a null value
 * hashes to 0.
 */
package app.util.either

class Right<out B>(@JvmField val value: B) : Result<Nothing, B>() {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is Right<*> -> false
            else -> value == other.value
        }
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Either.Right($value)"
    }
}
