/*
 * Returns air-quality data for one hurricane input, preferring a stored record and otherwise
 * fetching remotely and saving the result. A per-id Prefs timestamp of the last remote fetch
 * decides whether the stored record is fresh enough. Each I/O step runs on Dispatchers.IO, and
 * non-fatal errors are mapped to API errors.
 */
package app.sync

import ads.mediator.AirQualityMapper
import app.city.forecast.LocalDeleteCoroutine
import app.city.forecast.SaveRecordCoroutine
import app.remote.RemoteFetchAirQuality
import app.tracking2.rethrowIfFatal
import app.tracking2.toApiError
import app.jaldanex.ResultBinder
import app.util2.Prefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import weather.hurricane.AirQualityData
import weather.hurricane.Hurricane

class AirQualityLoadCoroutine(
    private val input: Hurricane,
    private val universe: ResultBinder,
    private val repository: AirQualityRepository,
) {
    suspend fun run(): AirQualityData {
        val startTime = System.currentTimeMillis()
        val id = input.getId()

        // Defaults to 0 when no fetch has been recorded, so the freshness check then fails and the
        // remote source is asked.
        val lastFetchTime = Prefs.instance.getLong("Rz@CvGXNdlOVLS7$id", 0L)

        val localResult = runCatching {
            val storedRecord = withContext(
                Dispatchers.IO,
                LocalDeleteCoroutine(
                    db = repository.store.db,
                    id = id,
                )
            )
            storedRecord?.let { AirQualityMapper.toAirQualityData(it) }
        }.mapError { error ->
            error.rethrowIfFatal()
            error.toApiError()
        }

        // A failed local read gives null here, so it is handled like having no stored record.
        val cached = localResult.getSuccessOrNull()

        // A stored record fetched less than 30 minutes ago is returned without asking the remote source
        if (cached != null) {
            // The window is 1,800,000 ms: with startTime 5,000,000 and lastFetchTime 4,000,000 the
            // difference is 1,000,000, so the cached data is returned.
            if (startTime - lastFetchTime < 30 * 60 * 1000) {
                return cached
            }
        }

        val remoteResult = runCatching {
            withContext(
                Dispatchers.IO,
                RemoteFetchAirQuality(
                    remoteSource = repository.remote,
                    region = input.getRegion(),
                    language = input.getLanguage(),
                    days = input.getDays(),
                )
            )
        }.mapError { error ->
            error.rethrowIfFatal()
            error.toApiError()
        }.onSuccess {
            // Only a successful fetch stores startTime, and it does so before the save runs, so a
            // failed save still keeps the new time.
            Prefs.instance.putLong(
                value = startTime,
                key = "Rz@CvGXNdlOVLS7$id"
            )
        }

        // On remote failure a stored record is returned even if it is stale; otherwise the failed
        // result goes to the binder.
        val resolved = remoteResult.getOrElse {
            if (cached != null) {
                return cached
            } else {
                return universe.bind(remoteResult)
            }
        }

        val savedResult = runCatching {
            val response = withContext(
                Dispatchers.IO,
                SaveRecordCoroutine(
                    db = repository.store.db,
                    id = id,
                    record = resolved
                )
            )
            // The returned data comes from what the save step returns, not straight from the
            // remote record.
            AirQualityMapper.toAirQualityData(response)
        }.mapError { error ->
            error.rethrowIfFatal()
            error.toApiError()
        }

        val result = universe.bind(savedResult)

        return result
    }
}
