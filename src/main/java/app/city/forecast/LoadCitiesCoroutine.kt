/*
 * Runs StateTransform(29) as a read-only blocking Room call outside a transaction, casts each row
 * to CityLocation and maps it to City, without sorting; failures become ApiException.
 */
package app.city.forecast

import app.airquality.StateTransform
import app.city.City
import app.error.ApiException
import app.location2.CityLocation
import androidx.room.util.performBlocking
import app.city.toCity
import com.lorlerio.dailyalert.db.AppDatabase

internal suspend fun loadCities(database: AppDatabase): List<City> {
    return try {
        val dao = database.cityDao()
        (performBlocking(dao.db, true, false, StateTransform(29)) as Iterable<*>)
            .map { it as CityLocation }
            .map { toCity(it) }
    } catch (e: Exception) {
        throw ApiException(e.message ?: "Local Database Error")
    }
}
