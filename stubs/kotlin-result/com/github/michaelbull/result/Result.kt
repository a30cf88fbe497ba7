// Stand-in for kotlin-result (com.github.michaelbull:kotlin-result, not served): Ok/Err and the helpers the app calls.
package com.github.michaelbull.result

sealed class Result<out V, out E>

data class Ok<out V>(val value: V) : Result<V, Nothing>()

data class Err<out E>(val error: E) : Result<Nothing, E>()

/** The value of an [Ok], or null for an [Err]. */
fun <V, E> Result<V, E>.get(): V? = when (this) {
    is Ok -> value
    is Err -> null
}

/** Maps the error of an [Err]; an [Ok] passes through unchanged. */
inline fun <V, E, F> Result<V, E>.mapError(transform: (E) -> F): Result<V, F> = when (this) {
    is Ok -> this
    is Err -> Err(transform(error))
}

/** Runs [block]: its value as [Ok], a thrown exception as [Err]. */
inline fun <V> runCatching(block: () -> V): Result<V, Throwable> = try {
    Ok(block())
} catch (e: Throwable) {
    Err(e)
}
