/*
 * Refreshes one city and gives its CityUpdateData, or null through getOrNull.
 */
package app.sync

import app.city.City
import app.sync.ForecastRepository
import app.weather.model2.CityUpdateData

internal suspend fun storeLoadCoroutine(
    city: City,
    store: ForecastRepository,
): CityUpdateData? {
    return store.refreshCity(city).getOrNull()
}
