/*
 * Left branch of Result, holding one value. Equality compares the held values, and a null value
 * hashes to 0.
 */
package app.util.either

class Left<out A>(@JvmField val value: A) : Result<A, Nothing>() {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is Left<*> -> false
            else -> value == other.value
        }
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Either.Left($value)"
    }
}
