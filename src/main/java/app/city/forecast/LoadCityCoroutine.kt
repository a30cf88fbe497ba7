package app.city.forecast

import app.city.City
import app.error.ApiException
import app.location2.CityLocation
import app.weather.db.DatabaseQuery
import com.bumptech.glide.c_2
import com.lorlerio.dailyalert.db.AppDatabase

/**
 * 获取城市数据
 */
internal suspend fun loadCity(database: AppDatabase, location: Long): City? {
    return try {
        // A missing row yields null rather than an error; only failures become ApiException.
        val dao = database.cityDao()
        (c_2.B(DatabaseQuery(location, 6), dao.db, true, false) as CityLocation?)
            ?.let { c_2.N(it) }
    } catch (e: Exception) {
        throw ApiException(e.message ?: "Local Database Error")
    }
}
