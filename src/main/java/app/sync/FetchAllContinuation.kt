/*
 * Loads the city's life indexes, falling back to empty when loading fails.
 */
package app.sync

import app.city.City

internal suspend fun WeatherRepository.fetchAll(city: City) =
    loadLifeIndexes(city).getOrNull().orEmpty()
