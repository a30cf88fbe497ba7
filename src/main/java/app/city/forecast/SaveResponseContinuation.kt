/*
 * Runs resolveCache in one Room transaction so its reads and writes commit or roll back together,
 * rethrowing any failure as ApiException; appended becomes useFallback and preserveNotes becomes
 * keepCache.
 */
package app.city.forecast

import androidx.room.withTransaction
import app.error.ApiException
import app.remote.City
import com.lorlerio.dailyalert.db.AppDatabase

suspend fun saveResponse(database: AppDatabase, adapter: CityStore, city: City, appended: Boolean, preserveNotes: Boolean, retrying: Boolean): AppGraph {
        return try {
            database.withTransaction { adapter.resolveCache(city, appended, preserveNotes, retrying) }
        } catch (e: Exception) {
            throw ApiException(e.message ?: "Local Database Error")
        }
	}
