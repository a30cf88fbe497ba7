/*
 * Loads pollen data for a city, with null standing for failure.
 */
package app.sync

import app.city.City

internal suspend fun WeatherRepository.fetchStatus(city: City) =
    loadPollen(city).getOrNull()
