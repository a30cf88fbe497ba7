/*
 * Runs the city DAO's deleteBefore with the city's population and rethrows any failure as an
 * ApiException.
 */
package app.city.forecast

import app.city.City
import app.error.ApiException
import com.lorlerio.dailyalert.db.AppDatabase

/**
 * 删除城市
 */
internal suspend fun deleteCityCoroutine(database: AppDatabase, holder: CityStore, city: City) {
    try {
        val database2 = holder.u as AppDatabase
        database2.cityDao().deleteBefore(city.population)
    } catch (e: Exception) {
        // A null exception message falls back to a fixed text.
        throw ApiException(e.message ?: "Local Database Error")
    }
}
