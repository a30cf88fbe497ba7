package outcome

/** A computed value kept in a cache; a failed computation keeps its failure as the value. */
class Outcome<T>(@JvmField val value: T)

object Failures {
    /** The failed Result of [error], stored like a value. */
    @JvmStatic
    fun create(error: Throwable): Any = Result.failure<Any?>(error)
}
