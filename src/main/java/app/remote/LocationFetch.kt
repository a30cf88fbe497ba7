/*
 * Sends a latitude and longitude pair to the location endpoint and returns the data, or null when
 * absent. Any failure, including one raised by throwIfFailed, is rethrown through toApiError.
 */
package app.remote

import api.model.Coordinates
import api.response.LocationResponse
import app.tracking2.toApiError

suspend fun LocationFetch(
    apiService: ApiServiceWrapper,
    latitude: Double,
    longitude: Double
): LocationResponse? {
    return try {
        val payload = Coordinates(
            latitude, longitude
        )
        val response = apiService.apiService.getLocation(
            payload
        )
        response.throwIfFailed()
        response.data
    } catch (e: Throwable) {
        throw e.toApiError()
    }
}
