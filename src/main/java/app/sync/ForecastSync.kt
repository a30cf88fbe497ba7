package app.sync

import androidx.room.util.performBlocking
import app.city.City
import app.city.query.DaoQueryFunction
import app.city.query.EntityInsertAdapter
import app.jaldanex.LockTimeoutException
import app.jaldanex.ResultBinder
import app.jaldanex.raisedOrRethrow
import app.tracking2.rethrowIfFatal
import app.util2.Prefs
import app.weather.db.DatabaseQuery
import app.weather.model2.CurrentWeather
import app.weather.model2.CurrentWeather2
import app.weather.model2.WeatherCacheEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import weather.HourlyWeather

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

/** The hourly list of [city] as the views read it, fetched first when stale (20 min or a new hourly stamp). */
internal suspend fun ForecastRepository.loadHourly(city: City, entry: WeatherCacheEntry?): List<CurrentWeather2> {
    val stamp = (entry ?: loadLocationWeather(city).getOrNull())?.nightEnd
    syncBatch(city, "phyZtRUiLlW4H2P", 20, 7, stamp) { now ->
        remote.fetchAlertList(city).map { HourlyWeather(city.geonameId, it, now, stamp ?: 0L) }
    }
    val rows = try {
        db(true) { c -> (DatabaseQuery(city.geonameId, 20)(c) as Long?)?.let { DaoQueryFunction(city.geonameId, it, 3)(c) as List<*> } }
    } catch (e: Throwable) {
        e.rethrowIfFatal()
        null
    }
    // HourlyWeather holds the weather_hourly columns by position (see DaoQueryFunction / EntityInsertAdapter 7).
    return rows.orEmpty().filterIsInstance<HourlyWeather>().map { h ->
        CurrentWeather2(
            temp = CurrentWeather(h.temperature, h.tempUnit.key()),
            dewPoint = h.apparentTemp, // rainfall_prob
            apparentTemp = CurrentWeather(h.dewPoint, h.apparentTempUnit.key()), // apparent_temp
            uvIndex = h.windGust, // uvi
            windSpeed = CurrentWeather(h.precipitation, h.windSpeedUnit.key()), // wind_speed
            cloudCover = null,
            visibility = 0, // the hourly rows carry no visibility
            openCode = h.summary.orEmpty(), // open_code
            humidity = h.humidity?.toInt(),
            eventTime = h.eventTime,
        )
    }
}

/**
 * Fetches and stores a new batch unless the stored newest batch ([batchQuery]) is fresh: fetched
 * under 20 minutes ago, or stamped with the current non-zero [stamp]. The fetch time is kept only
 * after a good fetch, so a failure is retried on the next load.
 */
private suspend fun ForecastRepository.syncBatch(
    city: City, key: String, batchQuery: Int, table: Int, stamp: Long?, fetch: suspend (now: Long) -> List<Any>,
) {
    val now = System.currentTimeMillis()
    val last = Prefs.get(key + city.cacheKey(), 0L)
    try {
        val stored = db(true) { DatabaseQuery(city.geonameId, batchQuery)(it) as Long? }
        if (stored != null && (now - last < 20 * 60 * 1000L || (stamp != null && stamp != 0L && stored == stamp))) return
        val rows = fetch(now)
        Prefs.put(now, key + city.cacheKey())
        db(false) { EntityInsertAdapter(table).insert(it, rows) }
    } catch (e: Throwable) {
        e.rethrowIfFatal()
    }
}

private suspend fun <R> ForecastRepository.db(readOnly: Boolean, block: (androidx.sqlite.SQLiteConnection) -> R): R =
    withContext(Dispatchers.IO) { performBlocking(store.database, readOnly, !readOnly, block) }

/** Runs a loader of the app's [WeatherRepository]; its failure (a raise of [binder] or a throw) is dropped. */
private suspend fun ForecastRepository.quietly(block: suspend (WeatherRepository, ResultBinder) -> Any?) {
    val repo = this as? WeatherRepository ?: return
    val binder = ResultBinder(false)
    try {
        block(repo, binder)
    } catch (e: LockTimeoutException) {
        e.raisedOrRethrow<Any?>(binder)
    } catch (e: Throwable) {
        e.rethrowIfFatal()
    } finally {
        binder.complete()
    }
}
