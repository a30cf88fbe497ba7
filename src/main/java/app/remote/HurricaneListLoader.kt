/*
 * Fetches the hurricane list through the owning AirQualityRemote's ApiService with ApiConfig,
 * checks for failure, and returns the data cast to List<Hurricane>.
 */
package app.remote

import app.api.ApiConfig
import app.api.ApiException
import app.tracking2.toApiError
import weather.hurricane.Hurricane
import kotlin.reflect.typeOf

/** Loads the list of hurricanes. */
class HurricaneListLoader(private val service: AirQualityRemote) {

    suspend fun load(): List<Hurricane> {
        try {
            val response = service.api.fetchHurricanes(ApiConfig)
            response.throwIfFailed()
            // Unwraps the response data as the expected type
            if (typeOf<List<Hurricane>>() == typeOf<Unit>()) {
                return Unit as List<Hurricane>
            }
            // List<Hurricane> is non-nullable, so null data throws ApiException with code 2.
            if (!typeOf<List<Hurricane>>().isMarkedNullable && response.data == null) {
                throw ApiException(
                    "ApiResponse data is null but type ${typeOf<List<Hurricane>>()} is non-nullable",
                    2
                )
            }
            return response.data as List<Hurricane>
        } catch (e: Throwable) {
            // Errors from the fetch, the failure check and the null check all pass through
            // toApiError.
            throw e.toApiError()
        }
    }
}
