/*
 * Loads city locations with a read-only blocking Room call outside a transaction, maps each to a
 * City and sorts with ItemComparator(1); failures become ApiException.
 */
package app.city.forecast

import app.city.City
import app.city.query.CityQueryFunction
import app.error.ApiException
import app.location2.CityLocation
import androidx.room.util.performBlocking
import app.city.toCity
import com.lorlerio.dailyalert.db.AppDatabase

internal suspend fun loadAllCities(database: AppDatabase): List<City> {
    return try {
        val dao = database.cityDao()
        // The result is untyped, so each element is cast to CityLocation.
        val locations = performBlocking(dao.db, true, false, CityQueryFunction(2)) as Iterable<*>
        locations.map { it as CityLocation }.map { toCity(it) }.sortedWith(ItemComparator(1))
    } catch (e: Exception) {
        throw ApiException(e.message ?: "Local Database Error")
    }
}
