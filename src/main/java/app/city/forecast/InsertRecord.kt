/*
 * Builds one current-conditions row from a realtime reading for the city's geonameId, inserts it
 * and returns it, wrapping any failure in ApiException.
 */
package app.city.forecast

import app.city.City
import app.error.ApiException
import com.lorlerio.dailyalert.db.AppDatabase
import weather.CurrentConditions
import weather.model.Realtime

internal suspend fun insertRecord(
    database: AppDatabase,
    timestamp: Long,
    config: City,
    source: Realtime
): CurrentConditions {
    try {
        val db = database
        // Timestamp 0 is replaced by the current time; any nonzero value is kept.
        val time = timestamp.takeIf { it != 0L } ?: System.currentTimeMillis()
        val conditions = CurrentConditions(config.geonameId, source, time)

        db.currentConditionsDao().insert(conditions)

        return conditions
    } catch (e: Exception) {
        throw ApiException(e.message.takeIf { it != null } ?: "Local Database Error")
    }
}
