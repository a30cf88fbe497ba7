/*
 * Loads the city's weather list, giving empty when loading fails or returns null.
 */
package app.sync

import app.city.City

internal suspend fun WeatherRepository.fetchList(city: City) =
    loadWeatherList(city).getOrNull().orEmpty()
