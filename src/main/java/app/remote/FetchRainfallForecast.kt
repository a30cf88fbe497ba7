/*
 * Fetches rainfall data for a city in a single call with no retry. The request carries the city's
 * geoname id and coordinates. The response must pass throwIfFailed and have non-null data, and any
 * failure is rethrown through toApiError.
 */
package app.remote

import app.api.ApiException
import app.city.City
import app.request.AirQualityRequest
import app.tracking2.toApiError
import kotlin.reflect.typeOf
import weather.model.WeatherRainfallResponse

suspend fun fetchRainfallForecast(
    client: WeatherRepository,
    request: City,
): WeatherRainfallResponse {
    return runCatching {
        val parameters = AirQualityRequest(
            geonameId = request.geonameId,
            lat = request.latitude,
            lon = request.longitude,
        )
        val response = client.apiService.fetchRainfall(parameters)
        response.throwIfFailed()
        if (typeOf<WeatherRainfallResponse>() == typeOf<Unit>()) {
            Unit as WeatherRainfallResponse
        } else {
            // WeatherRainfallResponse is not nullable, so null data raises ApiException with code
            // 2 instead of a failed cast.
            if (!typeOf<WeatherRainfallResponse>().isMarkedNullable && response.data == null) {
                throw ApiException(
                    "ApiResponse data is null but type ${typeOf<WeatherRainfallResponse>()} is non-nullable",
                    2,
                )
            }
            response.data as WeatherRainfallResponse
        }
    }.getOrElse { cause -> throw cause.toApiError() }
}
