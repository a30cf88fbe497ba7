/*
 * Requests the server timestamps for a city, sending its geoname id and coordinates, and returns
 * the unwrapped data.
 */
package app.remote

import app.city.City
import app.request.AirQualityRequest
import app.tracking2.toApiError
import weather.model.Timestamps

class UpdateTimeFetch(private val repository: WeatherRepository, val request: City) {
    suspend fun fetch(): Timestamps {
        try {
            val response = repository.apiService.fetchTimestamps(
                AirQualityRequest(
                    geonameId = request.geonameId,
                    latitude = request.latitude,
                    longitude = request.longitude
                )
            )
            // A failure while unwrapping is caught below and converted with toApiError, as a
            // request failure would be.
            return response.getSafeData()
        } catch (throwable: Throwable) {
            throw throwable.toApiError()
        }
    }
}
