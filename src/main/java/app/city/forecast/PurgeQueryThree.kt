package app.city.forecast

import app.api.ApiException
import app.city.City
import com.lorlerio.dailyalert.db.AppDatabase

/**
 * Loads advertisement rows for one city by geonameId.
 */
class PurgeQueryThree (
    private val database: AppDatabase,
    private val settings: City
) {
    /**
     * Reads the city's rows in a transaction, wrapping database failures in [ApiException].
     */
    suspend fun execute() = try {
        
        
                database.advertisementDao().loadAdvertisement(settings.geonameId)
        
    } catch (ex: Exception) {
        // Any exception is rethrown as ApiException, and only its message or the fallback is kept.
        throw ApiException(ex.message ?: "Local Database Error")
    }
}
