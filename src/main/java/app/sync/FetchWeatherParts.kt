package app.sync

import app.city.City
import app.city.forecast.PurgeQueryThree
import app.jaldanex.ResultBinder
import app.util.either.Result
import app.weather.model2.WeatherCacheEntry
import com.lorlerio.dailyalert.db.AppDatabase
import entity.ForecastRow
import weather.model.DailyForecast

/* The members FetchWeatherTask calls under its own names. */

/** The stored days of [city]: the newest batch (see [PurgeQueryThree]). */
internal suspend fun AppDatabase.purgeQueryThree(city: City) = PurgeQueryThree(this, city).execute()

/** Stores the fetched days of [city] under [stamp] and keeps their sunrise and sunset (see insertItemRows). */
@Suppress("UNCHECKED_CAST")
internal suspend fun AppDatabase.insertItemRows(stamp: Long, items: List<*>, city: City) =
    app.city.forecast.insertItemRows(this, stamp, items as List<DailyForecast>, city)

/** The daily stamp a stored day belongs to (its batch_id). */
internal val ForecastRow.nightStart: Long get() = endTime

/** The data origin of the stored stamps (see [WeatherCacheEntry.weatherType]). */
internal val WeatherCacheEntry.status: Int get() = weatherCode

/** The value of a Right; a Left ends the scope of this binder with its error. */
internal fun <T> ResultBinder.resolve(result: Result<*, T>): T = bind(result)
