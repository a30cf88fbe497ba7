package app.city.forecast

import app.api.ApiException
import app.city.City
import com.lorlerio.dailyalert.db.AppDatabase

/**
 * Reads the live cache entry for one city by geonameId.
 */
class PurgeQueryFive (
    private val database: AppDatabase,
    private val settings: City
) {
    /**
     * Reads the city's rows in a transaction, wrapping database failures in [ApiException].
     */
    suspend fun execute() = try {
        
        
                database.liveCacheDao().liveNewCache(settings.geonameId)
        
    } catch (ex: Exception) {
        // Every exception becomes ApiException, keeping only its message or the fallback.
        throw ApiException(ex.message ?: "Local Database Error")
    }
}
