package app.sync

import app.city.City
import app.jaldanex.LockTimeoutException
import app.jaldanex.ResultBinder
import app.jaldanex.raisedOrRethrow
import app.tracking2.rethrowIfFatal
import app.weather.model2.CurrentWeather2
import app.weather.model2.WeatherCacheEntry
import kotlinx.coroutines.coroutineScope

/*
 * The network half of ForecastRepository's per-city loads (load*(city, entry)): each data set is
 * fetched again when the last good fetch (prefs key + City.cacheKey()) is older than its window
 * and the stored copy does not belong to the server's current update stamp ([WeatherCacheEntry]).
 * A failed fetch keeps the stored copy, which the repository then reads as before.
 */

/** Current conditions: 20 min or until the realtime stamp moves (see [ForecastLoader]). */
internal suspend fun ForecastRepository.syncCurrent(city: City, entry: WeatherCacheEntry?) =
    quietly { repo, binder -> coroutineScope { ForecastLoader(city, entry, repo, binder).load(this) } }

/** Minute rainfall: 5 min, fetched only for data origin 4 (see [CityWeatherLoader]). */
internal suspend fun ForecastRepository.syncRainfall(city: City, entry: WeatherCacheEntry?) =
    quietly { repo, binder -> coroutineScope { CityWeatherLoader(city, entry, repo, binder).load(this) } }

/** Daily list: 20 min or until the daily stamp moves (see [FetchWeatherTask]). */
internal suspend fun ForecastRepository.syncDaily(city: City, entry: WeatherCacheEntry?) =
    quietly { repo, binder -> FetchWeatherTask(city, entry, repo, binder).run() }

/** The hourly list of [city] as the views read it: 20 min or until the hourly stamp moves (see [ForecastLoadCoroutine]). */
internal suspend fun ForecastRepository.loadHourly(city: City, entry: WeatherCacheEntry?): List<CurrentWeather2> {
    var hourly = emptyList<CurrentWeather2>()
    quietly { repo, binder -> hourly = coroutineScope { ForecastLoadCoroutine(city, entry, repo, binder)(this) } }
    return hourly
}

/** Runs a loader of the app's [WeatherRepository]; its failure is dropped (see [quietly]). */
private suspend fun ForecastRepository.quietly(block: suspend (WeatherRepository, ResultBinder) -> Any?) {
    val repo = this as? WeatherRepository ?: return
    quietly { block(repo, it) }
}

/** Runs a loader with a new [ResultBinder]; its failure (a raise of the binder or a throw) is dropped. */
internal suspend fun quietly(block: suspend (ResultBinder) -> Any?) {
    val binder = ResultBinder(false)
    try {
        block(binder)
    } catch (e: LockTimeoutException) {
        e.raisedOrRethrow<Any?>(binder)
    } catch (e: Throwable) {
        e.rethrowIfFatal()
    } finally {
        binder.complete()
    }
}
