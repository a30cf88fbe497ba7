/*
 * Builds a rainfall row from the city's geonameId, the given ids and the current time, inserts it
 * through the rainfall DAO, then returns it.
 */
package app.city.forecast

import app.city.City
import app.error.ApiException
import com.lorlerio.dailyalert.db.AppDatabase
import weather.WeatherRainfall

internal suspend fun insertGroup(
    database: AppDatabase,
    config: City,
    ids: List<String>,
): WeatherRainfall {
    try {
        val db = database
        val geonameId = config.geonameId
        val rainfall = WeatherRainfall(geonameId, ids, false, System.currentTimeMillis())

        db.rainfallDao().insert(rainfall)

        return rainfall
    } catch (e: Exception) {
        // A null exception message falls back to a fixed text.
        throw ApiException(e.message.takeIf { it != null } ?: "Local Database Error")
    }
}
