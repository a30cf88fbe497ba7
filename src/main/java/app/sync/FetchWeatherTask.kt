/*
 * Refreshes the forecast rows for one city. It reads the last fetch time from Prefs and loads the
 * stored rows on the IO dispatcher. It then either returns those rows or calls the API, stores the
 * fetched rows and emits a new CityForecastState. Each of the three repository calls catches
 * non-fatal throwables, maps them through ErrorMapping.toApiException into a Left, and hands that
 * to mapper.resolve. Fatal throwables are rethrown by nonFatalOrThrow.
 */
package app.sync

import app.util2.Prefs
import app.city.City
import arrow.core.nonFatalOrThrow
import app.util.either.Left
import app.util.either.Right
import entity.ForecastRow
import errors.ErrorMapping
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.jaldanex.ResultBinder
import app.weather.model2.WeatherCacheEntry

/**
 * Forecast refresh for one city: returns the stored rows while they are fresh, otherwise
 * fetches them, stores them and publishes the new state for the city.
 */
class FetchWeatherTask(
    private val city: City,
    private val cache: WeatherCacheEntry?,
    private val repository: WeatherRepository,
    private val mapper: ResultBinder,
) {

    suspend fun run(): List<*> {
        val prefs = repository.store
        // Despite its name, this value is the time in milliseconds of the last successful API
        // fetch for this city. When nothing is stored it defaults to 0, so the stored rows count
        // as stale.
        val cacheKey = Prefs.instance.getLong("v1hPein@JYH92yO" + city.cacheKey(), 0L)
        val now = System.currentTimeMillis()
        // Uses the entry passed in if there is one, otherwise loads it. A failed load gives null,
        // which leaves scale null as well.
        val cachedDaily = cache ?: repository.loadLocationWeather(city).getOrNull() as WeatherCacheEntry?
        val scale = cachedDaily?.nightStart
        val dao = prefs.database

        val storedCall = try {
            Right(withContext(Dispatchers.IO) { dao.purgeQueryThree(city) })
        } catch (e: Throwable) {
            Left(e.nonFatalOrThrow())
        }
        val storedResult = when (storedCall) {
            is Left -> Left(ErrorMapping.toApiException(storedCall.value))
            is Right -> Right(storedCall.value)
        }
        val cachedRows = storedResult.getOrNull() as List<ForecastRow>?
        // Stored rows are used as they are for 20 minutes after the last fetch.
        if (cachedRows != null && cachedRows.isNotEmpty() && now - cacheKey < 1200000L) {
            // Example: last fetch at 1,000,000 ms and now 2,199,999 ms gives a difference of
            // 1,199,999, which is under 1,200,000, so the stored rows are returned. One
            // millisecond later, the API is called instead.
            return cachedRows.map { it }
        }
        val firstRow = if (cachedRows != null) cachedRows.firstOrNull() else null
        // Stale rows are still returned without a fetch when the first stored row's nightStart
        // equals the cache entry's nightStart and scale is not 0.
        if (scale != 0L && firstRow != null && firstRow.nightStart == scale) {
            return cachedRows!!.map { it }
        }

        val apiCall = try {
            Right(repository.api.fetchForecastList(city))
        } catch (e: Throwable) {
            Left(e.nonFatalOrThrow())
        }
        val apiResult = when (apiCall) {
            is Left -> Left(ErrorMapping.toApiException(apiCall.value))
            is Right -> Right(apiCall.value)
        }
        // The time is saved only on success, so after a failed fetch the next run tries the API
        // again.
        if (apiResult is Right) {
            Prefs.instance.putLong(now, "v1hPein@JYH92yO" + city.cacheKey())
        }
        val rows = when (apiResult) {
            is Right -> apiResult.value
            is Left -> {
                // If the API call fails, any non-empty stored rows are returned in place of the
                // error. Only when there are none does the Left go to the mapper.
                if (cachedRows != null && cachedRows.isNotEmpty()) {
                    return cachedRows.map { it }
                }
                mapper.resolve(apiResult) as List<*>
            }
        }

        val saveCall = try {
            // When there is no cache entry or no nightStart, the rows are saved with a stamp of 0.
            val stamp = scale ?: 0L
            Right(withContext(Dispatchers.IO) { dao.insertItemRows(stamp, rows, city) }.map { it })
        } catch (e: Throwable) {
            Left(e.nonFatalOrThrow())
        }
        val saveResult = when (saveCall) {
            is Left -> Left(ErrorMapping.toApiException(saveCall.value))
            is Right -> Right(saveCall.value)
        }
        val result = mapper.resolve(saveResult) as List<*>
        val state = CityForecastState(city, result, cachedDaily?.status)
        val flow = WeatherRepository.stateFlow(repository, city)
        // tryEmit returns without suspending when the value can be delivered at once. Otherwise
        // emit suspends until it can be delivered.
        if (!flow.tryEmit(state)) {
            flow.emit(state)
        }
        return result
    }
}
