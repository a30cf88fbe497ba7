/*
 * Loads weather alarms for one City by building an AirQualityRequest from the city's geoname id,
 * coordinates and the given key. It sends the request through the WeatherRepository's apiService
 * and returns the data as ResultList. Failed responses and null data raise errors, and every
 * throwable is rethrown after toApiError.
 */
package app.remote

import app.api.ApiException
import app.api.request.AirQualityRequest
import app.city.City
import app.tracking2.toApiError
import weather.model.ResultList
import kotlin.reflect.typeOf

class WeatherAlarmLoader(
    private val service: WeatherRepository,
    private val location: City,
    private val key: String
) {

    suspend fun load(): ResultList {
        try {
            // The request is rebuilt on each load, so the location's fields are read at call time.
            val request = AirQualityRequest(
                geonameId = location.geonameId,
                latitude = location.latitude,
                longitude = location.longitude,
                key = key
            )

            val response = service.apiService.fetchWeatherAlarms(request)
            response.throwIfFailed()
            // Unwraps the response data as the expected type
            if (typeOf<ResultList>() == typeOf<Unit>()) {
                return Unit as ResultList
            }
            if (!typeOf<ResultList>().isMarkedNullable && response.data == null) {
                throw ApiException(
                    "ApiResponse data is null but type ${typeOf<ResultList>()} is non-nullable",
                    2
                )
            }
            return response.data as ResultList
        } catch (e: Throwable) {
            throw e.toApiError()
        }
    }
}
