package app.sync

/** The answer of the hurricane repository: the value ([Success]) or the error ([Error]). */
sealed class HazardResult<out T> {
    class Success<out T>(val value: T) : HazardResult<T>()
    class Error(val error: ApiError) : HazardResult<Nothing>()

    /** The value; null for an error. */
    fun getOrNull(): T? = (this as? Success)?.value

    /** The same as [getOrNull]. */
    fun value(): T? = getOrNull()
}
