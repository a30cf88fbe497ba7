package app.net

/** A running HTTP call that can be cancelled (what the call's timeout, CancelOnDisposeHandler, cancels). */
interface SearchContinuation {
    fun cancel()
}
