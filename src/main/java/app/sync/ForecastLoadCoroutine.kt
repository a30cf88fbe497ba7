/*
 * Loads hourly forecasts for one city, reusing stored database rows and calling the network only
 * when those rows are stale. It first reads a saved timestamp from Prefs and the stored rows. It
 * returns those rows if they are recent enough or belong to the current weather entry's nightEnd.
 * Otherwise it calls the repository api, records the fetch time on success, and falls back to the
 * stored rows if the call fails. New forecasts are inserted on the IO dispatcher, converted, and
 * emitted on the city's forecast flow before being returned.
 */
package app.sync

import app.city.City
import app.city.forecast.InsertItemRecords
import app.city.forecast.QueryForecastRecords
import app.errors.mapping.toAppError
import app.jaldanex.ResultBinder
import app.util.either.Left
import arrow.core.nonFatalOrThrow
import app.util.either.Right
import app.util2.Prefs
import app.weather.model2.WeatherCacheEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ForecastLoadCoroutine(
    private val city: City,
    private val cachedRecord: WeatherCacheEntry?,
    private val repository: WeatherRepository,
    private val resultConverter: ResultBinder,
) : suspend (CoroutineScope) -> List<HourlyForecast> {

    override suspend operator fun invoke(scope: CoroutineScope): List<HourlyForecast> {
        val cacheKey = "phyZtRUiLlW4H2P" + city.cacheKey()
        // A missing key yields 0, so now minus 0 is far beyond the 1,200,000 ms window and the
        // freshness check below fails.
        val storedTime = Prefs.getLong(cacheKey, 0L)
        val now = System.currentTimeMillis()

        // A supplied cache entry wins; otherwise the repository is asked, and a failed lookup
        // leaves record and cachedAt null.
        val record = cachedRecord ?: repository.loadLocationWeather(city).getOrNull()
        val cachedAt = record?.nightEnd

        // Fatal throwables are rethrown by nonFatalOrThrow; any other read error becomes a Left
        // that getOrNull turns into null, so a failed read acts like having no stored rows.
        val cachedResult = try {
            Right(withContext(Dispatchers.IO, QueryForecastRecords(city, repository.recordStore.database, null)))
        } catch (e: Throwable) {
            Left(e.nonFatalOrThrow())
        }
        val cachedList = when (cachedResult) {
            is Left -> Left(cachedResult.value.toAppError())
            is Right -> Right(cachedResult.value)
        }.getOrNull()

        // Stored forecasts are reused for 20 minutes after the last successful fetch.
        if (!cachedList.isNullOrEmpty() && now - storedTime < 20 * 60 * 1000L) {
            return cachedList.map { toHourlyForecast(it) }
        }

        val first = cachedList?.firstOrNull()
        // Stored forecasts that belong to the current weather entry are still valid.
        if (cachedAt != 0L && first != null && cachedAt != null && first.cachedAt == cachedAt) {
            return cachedList!!.map { toHourlyForecast(it) }
        }

        val fetchedResult = try {
            Right(repository.api.fetchAlertList(city))
        } catch (e: Throwable) {
            Left(e.nonFatalOrThrow())
        }
        val fetched = when (fetchedResult) {
            is Left -> Left(fetchedResult.value.toAppError())
            is Right -> Right(fetchedResult.value)
        }
        if (fetched is Right) {
            Prefs.putLong(now, "phyZtRUiLlW4H2P" + city.cacheKey())
        }

        val forecasts = when (fetched) {
            is Right -> fetched.value
            is Left -> {
                // Fall back to the stored forecasts when the request failed.
                if (!cachedList.isNullOrEmpty()) {
                    return cachedList.map { toHourlyForecast(it) }
                }
                resultConverter.bind(fetched)
            }
        }

        val savedResult = try {
            val saved = withContext(
                Dispatchers.IO,
                InsertItemRecords(repository.recordStore.database, null, cachedAt ?: 0L, forecasts, city),
            )
            Right(saved.map { toHourlyForecast(it) })
        } catch (e: Throwable) {
            Left(e.nonFatalOrThrow())
        }
        val saved = when (savedResult) {
            is Left -> Left(savedResult.value.toAppError())
            is Right -> Right(savedResult.value)
        }
        val result = resultConverter.bind(saved)

        val state = ForecastState(city, result, record?.code)
        val stateFlow = repository.forecastFlow(city)
        // tryEmit returns false without suspending when the flow cannot take the value at once;
        // emit then suspends until it can.
        if (!stateFlow.tryEmit(state)) {
            stateFlow.emit(state)
        }
        return result
    }
}
