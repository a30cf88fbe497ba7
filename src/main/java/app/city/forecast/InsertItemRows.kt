/*
 * Turns daily forecasts into rows for the city's geonameId, bulk-inserts them, passes the raw
 * forecasts to DaylightCache and returns the rows.
 */
package app.city.forecast

import app.city.City
import app.error.ApiException
import com.lorlerio.dailyalert.db.AppDatabase
import weather.DailyWeather
import weather.model.DailyForecast

internal suspend fun insertItemRows(
    database: AppDatabase,
    timestamp: Long,
    items: List<DailyForecast>,
    config: City
): List<DailyWeather> {
    try {
        val db = database
        val time = timestamp.takeIf { it != 0L } ?: System.currentTimeMillis()

        val rows = items.map { DailyWeather(config.geonameId, it, time, time) }

        db.dailyWeatherDao().insertAll(rows)

        // Reached only after a successful insert; if this throws, the rows stay stored yet the
        // call still fails with ApiException.
        DaylightCache.storeDaily(config, items)

        return rows
    } catch (e: Exception) {
        throw ApiException(e.message.takeIf { it != null } ?: "Local Database Error")
    }
}
