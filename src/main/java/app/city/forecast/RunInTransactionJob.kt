/*
 * Raises a city's stored priority inside one Room transaction, so the row is read and updated
 * together. Nothing changes when no row matches.
 */
package app.city.forecast

import androidx.room.withTransaction
import app.city.City
import com.lorlerio.dailyalert.db.AppDatabase
import errors.ApiException

suspend fun runInTransaction(city: City, database: AppDatabase, isDownView: Boolean) {
    try {
        database.withTransaction {
            val entity = database.cityDao.getCityByGeonameId(city.geonameId)
            entity ?: return@withTransaction
            // Priority 5 becomes 7 for a down view and 6 otherwise.
            val basePriority = if (isDownView) +2 else +1
            val newPriority = entity.priority + basePriority
            database.cityDao.updatePriority(city.geonameId, newPriority)
        }
    } catch (e: Exception) {
        throw ApiException(e.message ?: "Local Database Error")
    }
}
