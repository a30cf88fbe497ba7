package app.sync

import app.airquality2.AirQualityForecast
import app.city.City
import mapping.toAirQualityForecast
import app.tracking2.toApiError
import app.jaldanex.ResultBinder
import app.util2.Prefs
import com.github.michaelbull.result.get
import app.tracking2.rethrowIfFatal
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads air quality data for a single city.
 * Checks the local cache first and syncs with the store if it is stale.
 */
class CityWeatherLoader2(
    private val city: City,
    private val repository: AirRepository,
    private val source: ResultBinder
) {
    /**
     * Fetches air quality data for the city.
     * Returns cached data if fresh, otherwise the synced data.
     */
    suspend fun load(): AirQualityForecast? {
        val now = System.currentTimeMillis()

        // With no recorded sync the time defaults to 0, so the age check below fails and a sync
        // runs.
        val lastSyncTime = Prefs.getLong("8oPzIebORUfEjCN" + city.cacheKey(), 0L)

        // A failed read is mapped to an API error and then dropped by get(), so a read error is
        // handled like an empty cache.
        val cached = runCatching {
            withContext(Dispatchers.IO) {
                repository.store.dao.getAir(city.geonameId)
            }
        }.mapError { it.rethrowIfFatal(); it.toApiError() }.get()

        // cached data stays valid for 30 minutes
        if (
            cached != null &&
            now - lastSyncTime < 1_800_000L
        ) {
            return cached.toAirQualityForecast()
        } else {
            val remoteResult = repository.syncAirWithStoreV2(
                city
            )

            // If the V2 sync gives no value, the older sync runs and its result passes through
            // source.bind.
            return remoteResult.get()
                ?: repository.syncAirWithStore(city)
                    .let(source::bind)

        }
    }
}
