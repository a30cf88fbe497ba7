package app.remote

import app.api.ApiConfig
import app.model.NumericValueResponse
import app.tracking2.toApiError

/**
 * Request to fetch a numeric value (rate) from the server.
 */
class FetchRequest(private val repository: RemoteRepository) {
    internal suspend fun run(): NumericValueResponse? = try {
        // Nullable target, so missing data yields null rather than an ApiException.
        repository.apiService.getRate(ApiConfig).unwrap<NumericValueResponse?>()
    } catch (e: Throwable) {
        // Every failure leaves as the result of toApiError.
        throw e.toApiError()
    }
}
