/*
 * Loads the configured city's location metadata by geonameId; execute returns loadLocationMeta's
 * result unchanged and surfaces failures as ApiException.
 */
package app.city.forecast

import app.api.ApiException
import app.city.City
import com.lorlerio.dailyalert.db.AppDatabase

class PurgeQueryOne (
    private val database: AppDatabase,
    private val settings: City
) {
    /**
     * Reads the city's rows, wrapping database failures in [ApiException].
     */
    suspend fun execute() = try {
        
        database.locationDao().loadLocationMeta(settings.geonameId)
        
    } catch (ex: Exception) {
        // A null message is replaced by the fixed text.
        throw ApiException(ex.message ?: "Local Database Error")
    }
}
