/*
 * Reads the air-quality row with the given id and turns any failure into ApiException.
 */
package app.city.forecast

import com.lorlerio.dailyalert.db.AppDatabase
import errors.ApiException

suspend fun loadAirQuality(database: AppDatabase, id: Long) = try {
    database.airQualityDao.getById(id)
} catch (e: Exception) {
    throw ApiException(e.message ?: "Local Database Error")
}
