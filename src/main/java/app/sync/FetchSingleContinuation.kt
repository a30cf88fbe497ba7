/*
 * Loads the city's current weather, turning any failed load into null.
 */
package app.sync

import app.city.City

internal suspend fun WeatherRepository.fetchSingle(city: City) =
    loadCurrentWeather(city).getOrNull()
