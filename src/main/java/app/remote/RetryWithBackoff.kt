package app.remote

import app.api.ApiConfig
import app.api.ApiException
import app.model.AccountResponse
import api.response.ApiResponse
import app.tracking2.toApiError
import java.io.IOException
import kotlin.reflect.typeOf
import kotlin.time.Duration
import kotlinx.coroutines.delay

/**
 * Checks the response and returns its data as [T].
 * A Unit type yields Unit; missing data for a non-nullable [T] raises an [ApiException].
 */
internal inline fun <reified T> ApiResponse<*>.unwrap(): T {
    // Runs before the type checks, so it applies to every unwrap, including Unit and nullable
    // targets.
    this.throwIfFailed()
    // Checked before the null check, so a Unit call succeeds even when data is null.
    if (typeOf<T>() == typeOf<Unit>()) {
        return Unit as T
    }
    // A nullable T lets null data through as null instead of throwing.
    if (!typeOf<T>().isMarkedNullable && data() == null) {
        throw ApiException("ApiResponse data is null but type " + typeOf<T>() + " is non-nullable", 2)
    }
    return data() as T
}

/**
 * Fetches the account, retrying on IOExceptions only, with exponential backoff.
 * Delay progression: initialDelay → *4 → *4, capped at maxDelay.
 */
internal class RetryWithBackoff(
    private val initialDelay: Duration,
    private val maxDelay: Duration,
    private val repository: RemoteRepository
) {
    private val maxAttempts = 3
    private val backoffFactor = 4.0

    suspend fun run(): AccountResponse {
        var attempt = 0
        var delay = initialDelay
        while (attempt < maxAttempts) {
            try {
                return repository.apiService.getAccount(ApiConfig)
                    .unwrap<AccountResponse>()
            } catch (e: Throwable) {
                // The IOException test applies to the converted error, not the raw throwable.
                val error = e.toApiError()

                // Only retry on network errors (IOException)
                if (error !is IOException || attempt == maxAttempts - 1) {
                    // Non-network errors fail at once; the last loop attempt rethrows even for
                    // IOException.
                    throw error
                }

                delay(delay)
                // With 500 ms initial: 500 ms, then 2 s, then 8 s, never above maxDelay.
                delay = (delay * backoffFactor).coerceAtMost(maxDelay)
                attempt++
            }
        }
        // Final attempt once all retries are used up
        return try {
            repository.apiService.getAccount(ApiConfig)
                .unwrap<AccountResponse>()
        } catch (e: Throwable) {
            throw e.toApiError()
        }
    }
}
