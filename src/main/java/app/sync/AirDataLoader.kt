package app.sync

import app.city.City
import app.tracking2.toApiError
import app.jaldanex.ResultBinder
import app.util2.Prefs
import app.weather.model2.CityUpdateData
import app.weather.model2.WeatherCacheEntry
import app.weather.model2.toCityUpdateData
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import app.tracking2.rethrowIfFatal
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the update data for a single city.
 * Checks cache freshness and the day start before fetching remote data.
 */
class AirDataLoader(
    private val city: City,
    private val cache: WeatherCacheEntry?,
    private val repositoryHolder: WeatherRepository,
    private val source: ResultBinder
) {
    /**
     * Fetches the data for the city.
     * Returns cached data if fresh, otherwise fetches from remote.
     */
    suspend fun load(): CityUpdateData {
        // With no recorded sync the time defaults to 0, so the data counts as older than an hour.
        val lastSyncTime = Prefs.getLong("T7f#L2Ry9k1WNmd" + city.cacheKey(), 0L)
        val now = System.currentTimeMillis()

        // A passed-in entry is used first; the repository is asked only when it is null, and a
        // failed lookup gives null.
        val cacheEntry = cache ?: repositoryHolder.getCacheEntry(city)
            .get()

        val lastCacheUpdate = cacheEntry?.dayStart


        // --- load last cached data from local store ---

        val cached = runCatching {
            // A failed read is mapped to an API error and then dropped by get(), so it is handled
            // like no stored data.
            withContext(Dispatchers.IO) {
                repositoryHolder.store.database.forecastDao().get(city)
            }
        }.mapError { it.rethrowIfFatal(); it.toApiError() }.get()

        // --- cached data stays valid for one hour ---

        val isCacheFresh = cached != null &&
                now - lastSyncTime < 3_600_000L


        // --- return cached data when it is still valid ---

        if (isCacheFresh && cached != null) {
            val updateData = toCityUpdateData(cached)

            return updateData
        }

        // --- determine whether the day start differs from the cached one ---

        val rainfallLastUpdated = lastCacheUpdate
        val newDayOfMonth = cached?.dayStart

        // A dayStart of 0, or one that differs from the stored data's, marks the rain data stale.
        val isRainStale = rainfallLastUpdated == 0L ||
                rainfallLastUpdated != newDayOfMonth


        // --- return cached data when the day start is unchanged ---

        if (!isRainStale &&
            cached != null &&
            rainfallLastUpdated != null &&
            rainfallLastUpdated == cached.dayStart
        ) {

            val updateData = toCityUpdateData(cached)

            return updateData
        }

        // --- fetch latest data from remote ---
        val remoteResult = runCatching {
            withContext(Dispatchers.IO) {
                repositoryHolder.remote.requestForecast(city)
            }
                .items
                .map { entry ->
                    entry.takeIf { !it.displayName.isNullOrEmpty() }
                        ?: entry.copy(displayName = entry.name)
                }
        }.mapError { it.rethrowIfFatal(); it.toApiError() }


        // The sync time is recorded only after a successful fetch, so a failed fetch is retried on
        // the next load.
        if (remoteResult is Ok) {
            Prefs.putLong(now, "T7f#L2Ry9k1WNmd" + city.cacheKey())
        }

        val remoteList = when (remoteResult) {
            is Ok -> remoteResult.value
            is Err -> {

                // --- return existing cached data if remote fetch failed ---

                if (cached != null) {
                    return toCityUpdateData(cached)
                }

                // With nothing stored, the error result goes to source.bind.
                source.bind(remoteResult)
            }
        }

        // --- persist remote data ---

        val saved = runCatching {
            toCityUpdateData(
                repositoryHolder.store.saveForecast(city, remoteList, dayStart = lastCacheUpdate)
            )
        }.mapError { it.rethrowIfFatal(); it.toApiError() }

        // A failed save goes through source.bind before any update is emitted.
        val updateData = source.bind(saved)


        val update = CityUpdate(
            city,
            updateData,
            cacheEntry?.weatherCode
        )

        val channel = repositoryHolder.getUpdateFlow(city)

        // tryEmit is tried first so no suspension happens when the flow can take the update at
        // once; otherwise emit suspends until it can.
        if (!channel.tryEmit(update)) {
            channel.emit(update)
        }

        return updateData
    }
}
