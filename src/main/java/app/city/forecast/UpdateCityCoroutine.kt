/*
 * Runs FollowUpdateFunction with the followed flag and the city's population in a blocking Room
 * write transaction; any failure is rethrown as ApiException with a fallback message.
 */
package app.city.forecast

import app.city.City
import app.city.query.FollowUpdateFunction
import app.error.ApiException
import androidx.room.util.performBlocking
import com.lorlerio.dailyalert.db.AppDatabase

/**
 * 更新城市
 */
internal suspend fun updateCityCoroutine(
    database: AppDatabase,
    holder: CityStore,
    city: City,
    followed: Boolean
) {
    try {
        val database2 = holder.u as AppDatabase
        val dao = database2.cityDao()
        performBlocking(dao.db, false, true, FollowUpdateFunction(followed, city.population))
    } catch (e: Exception) {
        throw ApiException(e.message ?: "Local Database Error")
    }
}
