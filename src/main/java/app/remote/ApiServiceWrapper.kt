package app.remote

import api.ApiService
import api.response.LocationResponse
import app.remote.model.ForecastInfo

/**
 * Holds an ApiService for the location, city, search and list fetches.
 */
class ApiServiceWrapper(val apiService: ApiService) {
    /** The cities suggested when the search opens. */
    suspend fun fetchForecast(): ForecastInfo = DefaultListFetch(this) ?: ForecastInfo()

    suspend fun fetchCity(id: Long): LocationResponse? = CityFetch(this, id)

    /** The cities nearest to the coordinate, nearest first. */
    suspend fun fetchLocation(latitude: Double, longitude: Double): LocationResponse? = LocationFetch(this, latitude, longitude)

    suspend fun searchCities(query: String): LocationResponse? = PlaceSearchFetch(this, query)
}
