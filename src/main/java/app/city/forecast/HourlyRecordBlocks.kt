package app.city.forecast

import app.city.City
import com.lorlerio.dailyalert.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import weather.HourlyWeather
import weather.model.HourlyForecast
import kotlin.coroutines.Continuation

/*
 * The blocks the hourly loader (app.sync.ForecastLoadCoroutine) runs on the IO dispatcher. The
 * trailing-null argument is the suspend frame's completion, which the Kotlin block does not need.
 */

/** The stored hours of [city] (see [PurgeQuerySix]). */
class QueryForecastRecords(
    private val city: City,
    private val database: AppDatabase,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<HourlyWeather> {
    override suspend fun invoke(scope: CoroutineScope): List<HourlyWeather> = PurgeQuerySix(database, city).execute()
}

/** Stores the fetched hours of [city] under [timestamp] (see insertItemRecords). */
class InsertItemRecords(
    private val database: AppDatabase,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val timestamp: Long,
    private val records: List<HourlyForecast>,
    private val city: City,
) : suspend (CoroutineScope) -> List<HourlyWeather> {
    override suspend fun invoke(scope: CoroutineScope): List<HourlyWeather> = insertItemRecords(database, timestamp, records, city)
}
