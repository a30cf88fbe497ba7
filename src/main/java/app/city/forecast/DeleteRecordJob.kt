/*
 * Deletes the city row with the given city's geonameId and rethrows any failure as ApiException.
 */
package app.city.forecast

import app.city.City
import com.lorlerio.dailyalert.db.AppDatabase
import errors.ApiException

suspend fun deleteRecord(city: City, database: AppDatabase) {
    try {
        database.cityDao.deleteByGeonameId(city.geonameId)
    } catch (e: Exception) {
        throw ApiException(e.message ?: "Local Database Error")
    }
}
