/*
 * Loads rainfall data for one city and reuses the stored daily weather if the last successful
 * fetch for that city was under five minutes ago. Otherwise it takes a cache entry from the
 * constructor or the repository, fetches a forecast, saves the items and emits RainfallLoaded on
 * the city's update flow. Every store and remote call goes through catchApiError, and Left results
 * are passed to mapper.toEither.
 */
package app.sync

import app.city.City
import app.tracking2.toApiError
import app.jaldanex.ResultBinder
import app.util.either.Left
import app.util.either.Right
import app.util2.Prefs
import app.weather.model2.WeatherCacheEntry
import app.weather.model2.WeatherRainfall
import app.weather.model2.toWeatherRainfall
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class CityWeatherLoader(
    private val city: City,
    private val fallbackEntity: WeatherCacheEntry?,
    private val service: WeatherRepository,
    private val mapper: ResultBinder
) {

    suspend fun load(scope: CoroutineScope): WeatherRainfall {
        // The key includes the city's cache key, so each city has its own window; with the default
        // 0L, now minus lastTime is huge and the first load never takes the cache shortcut.
        val lastTimeKey = "jBzYadLPItA7rEe" + city.cacheKey()
        val lastTime = Prefs.get(lastTimeKey, 0L)
        val now = System.currentTimeMillis()

        val cachedResult = catchApiError { service.store.readDailyWeather(city) }
        val cached = cachedResult.getOrNull()

        // The window is 5 * 60 * 1000 = 300000 ms, so a fetch 200000 ms ago returns the cached
        // data with no network call.
        if (cached != null && (now - lastTime < 5 * 60 * 1000)) {
            return cached.toWeatherRainfall()
        }

        val cacheEntity = fallbackEntity ?: service.loadLocationWeather(city).getOrNull()

        // A rainfall forecast is only fetched for entries of weather type 4
        val forecastResult = catchApiError {
            if (cacheEntity != null && cacheEntity.weatherType == 4) {
                service.remote.fetchRainfallForecast(city)
            } else {
                null
            }
        }
        // A Right holding null, from a skipped fetch, also counts as success and restarts the
        // window.
        if (forecastResult is Right) {
            Prefs.put(now, lastTimeKey)
        }

        val items = when (forecastResult) {
            is Right -> forecastResult.value?.items
            is Left -> {
                // When the fetch fails, stale cached data is returned in place of the error.
                if (cached != null) return cached.toWeatherRainfall()
                mapper.toEither(forecastResult)
            }
        }

        // items is null when no forecast was fetched, and it goes to saveRainfall as is.
        val savedResult = catchApiError { service.store.saveRainfall(city, items).toWeatherRainfall() }
        val rainfall: WeatherRainfall = mapper.toEither(savedResult)

        val event = RainfallLoaded(city, rainfall, cacheEntity?.weatherType)
        val updates = service.updatesFor(city)
        // tryEmit does not suspend; emit is used, and may suspend, only when tryEmit refuses the
        // event.
        if (!updates.tryEmit(event)) {
            updates.emit(event)
        }
        return rainfall
    }

    /**
     * CancellationException is rethrown so cancellation propagates, and any other Throwable
     * becomes Left(toApiError()).
     */
    private inline fun <T> catchApiError(block: () -> T) =
        when (val result = try { Right(block()) } catch (e: CancellationException) { throw e } catch (e: Throwable) { Left(e) }) {
            is Left -> Left(result.value.toApiError())
            is Right -> Right(result.value)
        }

}
