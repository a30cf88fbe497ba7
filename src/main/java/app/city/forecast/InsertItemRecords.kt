/*
 * Turns each hourly forecast into a row for the city's geonameId, inserts all rows in one DAO call
 * and returns them.
 */
package app.city.forecast

import app.city.City
import app.error.ApiException
import com.lorlerio.dailyalert.db.AppDatabase
import weather.HourlyWeather
import weather.model.HourlyForecast

internal suspend fun insertItemRecords(
    database: AppDatabase,
    timestamp: Long,
    records: List<HourlyForecast>,
    config: City
): List<HourlyWeather> {
    try {
        val db = database
        // A timestamp of 0 means none was given and becomes the current time; any other value,
        // such as 5000, is kept for both time fields.
        val time = timestamp.takeIf { it != 0L } ?: System.currentTimeMillis()
        val rows = records.map { HourlyWeather(config.geonameId, it, time, time) }

        db.hourlyWeatherDao().insertAll(rows)

        return rows
    } catch (e: Exception) {
        throw ApiException(e.message.takeIf { it != null } ?: "Local Database Error")
    }
}
