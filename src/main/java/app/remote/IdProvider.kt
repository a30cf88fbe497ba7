package app.remote

import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The device's push token, which the account calls wait for. [token] answers the cached token
 * and starts one fetch when there is none; callbacks queued with [requestToken] get the result.
 */
object IdProvider {
    @Volatile
    var cachedToken: String? = null
        private set

    val isFetching = AtomicBoolean(false)

    private val waiting = CopyOnWriteArrayList<TokenCallback>()

    fun token(): String? {
        cachedToken?.takeIf { it.isNotEmpty() }?.let { return it }
        if (isFetching.compareAndSet(false, true)) {
            runCatching {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    val token = if (task.isSuccessful) task.result else null
                    if (!token.isNullOrEmpty()) cachedToken = token
                    isFetching.set(false)
                    while (waiting.isNotEmpty()) waiting.removeAt(0).onToken(token)
                }
            }.onFailure { isFetching.set(false) }
        }
        return cachedToken
    }

    /** Queues [callback] for the fetch in progress. */
    fun requestToken(callback: TokenCallback) {
        waiting.add(callback)
        if (!isFetching.get()) waiting.remove(callback).let { if (it) callback.onToken(cachedToken) }
    }
}
