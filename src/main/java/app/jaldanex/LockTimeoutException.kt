package app.jaldanex

import java.util.concurrent.CancellationException

/**
 * Thrown by [ResultBinder.bind] on a Left while the binder's scope is active; carries the error
 * [value] and the binder [raise] that threw it, so that binder can tell its own raise apart.
 */
class LockTimeoutException(val value: Any?, val raise: ResultBinder) : CancellationException("Raised Continuation") {
    // Control flow only: no stack trace is filled in.
    override fun fillInStackTrace(): Throwable = this
}

/** The name [ResultBinder] throws it under. */
typealias RelativeRatings = LockTimeoutException

/** The error [value] when [raise] threw this; an exception of another binder is rethrown. */
@Suppress("UNCHECKED_CAST")
fun <E> LockTimeoutException.raisedOrRethrow(raise: ResultBinder): E = if (this.raise === raise) value as E else throw this
