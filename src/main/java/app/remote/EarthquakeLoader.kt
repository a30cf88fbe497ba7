/*
 * Fetches earthquakes through the service's ApiService with ApiConfig, checks the response for
 * failure, and returns its data as EarthquakeResponse. A null payload is rejected, and every error
 * raised inside load is rethrown after passing through toApiError.
 */
package app.remote

import app.api.ApiConfig
import app.api.ApiException
import app.model.earthquake.EarthquakeResponse
import app.tracking2.toApiError
import kotlin.reflect.typeOf

class EarthquakeLoader(private val service: EarthquakeService) {
    suspend fun load(): EarthquakeResponse {
        try {
            val response = service.api.fetchEarthquakes(ApiConfig)
            response.throwIfFailed()
            // Unwraps the response data as the expected type
            if (typeOf<EarthquakeResponse>() == typeOf<Unit>()) {
                return Unit as EarthquakeResponse
            }
            // EarthquakeResponse is non-nullable, so null data ends here with code 2.
            if (!typeOf<EarthquakeResponse>().isMarkedNullable && response.data == null) {
                throw ApiException(
                    "ApiResponse data is null but type ${typeOf<EarthquakeResponse>()} is non-nullable",
                    2
                )
            }
            return response.data as EarthquakeResponse
        } catch (e: Throwable) {
            throw e.toApiError()
        }
    }
}
