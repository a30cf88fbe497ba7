/*
 * Fetches a city's air quality from the WAQI geo feed by building the full URL from its
 * coordinates. It requires non-null data, and every failure is rethrown through toApiError.
 */
package app.remote

import api.ApiException
import app.city.City
import app.tracking2.toApiError
import data.airquality.CityAirQuality as AirThirdResponse
import kotlin.reflect.typeOf

suspend fun WaqiFeedFetch(
    apiService: ApiServiceHolder,
    city: City
): AirThirdResponse {
    return try {
        // The base comes from the weather.waqi.base property when set, and %s prints each Double
        // via toString. Latitude 51.5 and longitude -0.12 give "/feed/geo:51.5;-0.12/?token=".
        val url = String.format(
            (System.getProperty("weather.waqi.base") ?: "https://api.waqi.info") + "/feed/geo:%s;%s/?token=%s",
            city.latitude,
            city.longitude,
            "YOUR_WAQI_TOKEN"
        )
        val response = apiService.service.getWaqiFeed(url)
        response.throwIfFailed()
        val unwrapped = response.data
        unwrapped ?: throw ApiException(
            "ApiResponse data is null but type ${typeOf<AirThirdResponse>()} is non-nullable",
            errorCode = 2
        )
    } catch (e: Throwable) {
        throw e.toApiError()
    }
}
