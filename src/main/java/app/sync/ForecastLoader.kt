/*
 * Loads current weather details for one city and returns the stored forecast if the last
 * successful fetch for that city was under twenty minutes ago. It also skips the network when the
 * cache entry's nonzero timeOffset equals the stored forecast's. Otherwise it fetches current
 * weather and records the time on success. On failure it falls back to stale cached data. On
 * success it inserts the response with the offset and emits DetailsLoaded.
 */
package app.sync

import app.city.City
import app.tracking2.toApiError
import app.jaldanex.ResultBinder
import app.util.either.Left
import app.util.either.Right
import app.util2.Prefs
import app.weather.model2.WeatherCacheEntry
import app.weather.model2.WeatherDetails
import app.weather.model2.toWeatherDetails
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class ForecastLoader(
    private val city: City,
    private val fallbackEntity: WeatherCacheEntry?,
    private val service: WeatherRepository,
    private val mapper: ResultBinder
) {

    suspend fun load(scope: CoroutineScope): WeatherDetails {
        val lastTimeKey = "@XI9Ay8pU2#PtzT" + city.cacheKey()
        val lastTime = Prefs.get(lastTimeKey, 0L)
        val now = System.currentTimeMillis()

        // The entity is resolved before the freshness checks because its timeOffset drives the
        // second shortcut.
        val entity = fallbackEntity ?: service.loadLocationWeather(city).getOrNull()
        val preTime = entity?.timeOffset
        val cachedResult = catchApiError { service.store.readForecast(city) }
        val cached = cachedResult.getOrNull()
        // The window is 20 * 60 * 1000 = 1200000 ms.
        if (cached != null && (now - lastTime < 20 * 60 * 1000)) {
            return cached.toWeatherDetails()
        }

        // A null or 0 preTime skips this check, so a missing offset never counts as a match.
        if (cached != null && preTime != null && preTime != 0L) {
            if (preTime == cached.timeOffset){
                return cached.toWeatherDetails()
            }
        }

        val remoteResult = catchApiError { service.remote.fetchCurrentWeather(city) }
        if (remoteResult is Right) {
            Prefs.put(now, lastTimeKey)
        }

        val response = when (remoteResult) {
            is Right -> remoteResult.value
            is Left -> {
                // A failed fetch returns stale cached data when there is any.
                if (cached != null) return cached.toWeatherDetails()
                mapper.toEither(remoteResult)
            }
        }

        val savedResult = catchApiError {
            // The offset is stored as 0 when the entity had none.
            service.store.insert(city, response, preTime ?: 0L).toWeatherDetails()
        }
        val details: WeatherDetails = mapper.toEither(savedResult)

        val event = DetailsLoaded(city, details, entity?.weatherType)
        val updates = service.updatesFor(city)
        // The event is emitted with tryEmit first, and emit suspends only if tryEmit refuses it.
        if (!updates.tryEmit(event)) {
            updates.emit(event)
        }
        return details
    }

    /**
     * Cancellation is rethrown, and other errors become Left(toApiError()).
     */
    private inline fun <T> catchApiError(block: () -> T) =
        when (val result = try { Right(block()) } catch (e: CancellationException) { throw e } catch (e: Throwable) { Left(e) }) {
            is Left -> Left(result.value.toApiError())
            is Right -> Right(result.value)
        }

}
