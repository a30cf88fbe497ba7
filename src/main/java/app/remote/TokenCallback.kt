package app.remote

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the waiting account call once a token (or null on failure) is known; only once. */
class TokenCallback(private val continuation: Continuation<Unit>) {
    private var resumed = false

    @Synchronized
    fun onToken(token: String?) {
        if (resumed) return
        resumed = true
        continuation.resume(Unit)
    }
}
