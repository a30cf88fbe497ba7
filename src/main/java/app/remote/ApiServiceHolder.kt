package app.remote

import api.ApiService
import app.city.City
import data.airquality.AirResponse
import data.airquality.CityAirQuality

/**
 * Exposes the injected ApiService read-only; the reference is never replaced.
 */
class ApiServiceHolder(private val apiService: ApiService) {
    val service: ApiService get() = apiService

    /** The city's air from the app's server. */
    suspend fun getAir(city: City): AirResponse = AirQualityFetch(this, city)

    /** The city's air from WAQI. */
    suspend fun getAirV2(city: City): CityAirQuality = WaqiFeedFetch(this, city)
}
