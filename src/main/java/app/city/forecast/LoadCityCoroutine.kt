/*
 * Looks up one city location keyed by location with a read-only blocking Room query and converts
 * it to a City, giving null when no row returns; errors become ApiException.
 */
package app.city.forecast

import app.city.City
import app.error.ApiException
import app.location2.CityLocation
import app.weather.db.DatabaseQuery
import androidx.room.util.performBlocking
import app.city.toCity
import com.lorlerio.dailyalert.db.AppDatabase

/**
 * 获取城市数据
 */
internal suspend fun loadCity(database: AppDatabase, location: Long): City? {
    return try {
        val dao = database.cityDao()
        (performBlocking(dao.db, true, false, DatabaseQuery(location, 6)) as CityLocation?)
            ?.let { toCity(it) }
    } catch (e: Exception) {
        throw ApiException(e.message ?: "Local Database Error")
    }
}
