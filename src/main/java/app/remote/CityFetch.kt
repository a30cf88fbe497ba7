/*
 * Looks up one location by its id, wrapped in ZoneId2, and returns the data or null. Errors are
 * rethrown through toApiError.
 */
package app.remote

import api.model.ZoneId2
import api.response.LocationResponse
import app.tracking2.toApiError

suspend fun CityFetch(
    apiService: ApiServiceWrapper,
    id: Long
): LocationResponse? {
    return try {
        val payload = ZoneId2(
            id
        )
        val response = apiService.apiService.getCity(
            payload
        )
        response.throwIfFailed()
        response.data
    } catch (e: Throwable) {
        throw e.toApiError()
    }
}
