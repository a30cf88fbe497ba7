package app.util.either

/** Either a [Left] holding an error or a [Right] holding a value. */
sealed class Result<out A, out B> {
    /** The value of a [Right]; null for a [Left]. */
    fun getOrNull(): B? = when (this) {
        is Right -> value
        is Left -> null
    }

    /** The same as [getOrNull]. */
    val data: B? get() = getOrNull()
}

/** The Right of a result under the name some callers use. */
typealias Success<B> = Right<B>

/** The Left of a result under the name some callers use. */
typealias Failure<A> = Left<A>
