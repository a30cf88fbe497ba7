package app.remote

import app.api.ApiService
import android.text.TextUtils
import app.model.AccountResponse
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository exposing suspend APIs backed by ApiService.
 */
class RemoteRepository(val apiService: ApiService) {

    suspend fun fetchWithToken(): AccountResponse {
        // A null token is treated the same as an empty one.
        val token = IdProvider.token() ?: ""
        if (token.length <= 0) {
            // No token yet → wait for the provider to hand one over
            suspendCoroutine<Unit> { continuation ->
                val callback = TokenCallback(continuation)
                // With a cached token the callback is invoked at once.
                if (!TextUtils.isEmpty(IdProvider.cachedToken)) {
                    callback.onToken(IdProvider.token())
                } else if (IdProvider.isFetching.get()) {
                    // While a fetch is in progress, the callback is queued with the provider.
                    IdProvider.requestToken(callback)
                } else {
                    // Otherwise a fetch is started and the callback queued for it.
                    IdProvider.token()
                    IdProvider.requestToken(callback)
                }
            }
        }

        // The retries and their delays run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // Delays start at 500 ms and are capped at 30 s.
            RetryWithBackoff(500.milliseconds, 30.seconds, this@RemoteRepository).run()
        }
    }

    suspend fun fetchRate(): Double?{
            // Null rate data gives a null result instead of calling value().
            return withContext(Dispatchers.IO) {
                FetchRequest(this@RemoteRepository).run()
            }?.value
        }

    /** Sends the ad load rows summed by priority; the server answers no data. */
    suspend fun reportUsage(usage: Any) = withContext(Dispatchers.IO) { UploadRequest(this@RemoteRepository, usage).run() }

    /** Sends the ids of the saved cities, whose warnings the server then pushes. */
    suspend fun fetchRate(ids: List<Long>) = withContext(Dispatchers.IO) { ListRequest(this@RemoteRepository, ids).run() }

    /** Sends the push token. */
    suspend fun uploadToken(token: String) = withContext(Dispatchers.IO) { SubmitRequest(this@RemoteRepository, token).submit() }

    /** Sends the user's feedback: the text, the contact address and the chosen types. */
    suspend fun updateAccount(content: String, email: String, types: String) =
        withContext(Dispatchers.IO) { UpdateRequest(this@RemoteRepository, content, email, types).update() }
}
