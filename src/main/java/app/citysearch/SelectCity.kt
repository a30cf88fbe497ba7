/*
 * Intent carrying a chosen city and its isLocation flag, which the view model saves.
 */
package app.citysearch

import app.location.City

/**
 * Intent to select [city].
 */
data class SelectCity(
    val city: City,
    val isLocation: Boolean
) : CitySearchIntent {
    override fun toString(): String = "Select(city=$city, isLocation=$isLocation)"
}
