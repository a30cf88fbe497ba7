/*
 * Fetches a city's air quality from the app's server using its geoname id and coordinates. It
 * returns non-null data and converts every failure through toApiError.
 */
package app.remote

import api.ApiException
import api.model.AirQualityRequest
import app.city.City
import app.tracking2.toApiError
import data.airquality.AirResponse
import kotlin.reflect.typeOf

suspend fun AirQualityFetch(
    apiService: ApiServiceHolder,
    city: City
): AirResponse {
    return try {
        val payload = AirQualityRequest(
            city.geonameId,
            city.latitude,
            city.longitude
        )
        val response = apiService.service.getAirQuality(payload)
        response.throwIfFailed()
        // A successful response without data raises error code 2, which the catch below also
        // passes through toApiError.
        response.data ?: throw ApiException(
            "ApiResponse data is null but type ${typeOf<AirResponse>()} is non-nullable",
            errorCode = 2
        )
    } catch (e: Throwable) {
        throw e.toApiError()
    }
}
