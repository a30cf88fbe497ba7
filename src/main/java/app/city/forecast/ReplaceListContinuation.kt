/*
 * Hands the given cities to the DAO's replaceAlarms, reaching the DAO through the store's u cast
 * to AppDatabase; any exception becomes an ApiException.
 */
package app.city.forecast

import app.error.ApiException
import app.remote.City
import com.lorlerio.dailyalert.db.AppDatabase

suspend fun replaceList(
        database: AppDatabase,
        adapter: CityStore,
        perParent: List<City>
    ) {
        try {
            val dao = (adapter.u as AppDatabase).cityDao()
            dao.replaceAlarms(perParent)
        } catch (e: Exception) {
            throw ApiException(e.message ?: "Local Database Error")
        }
	}
