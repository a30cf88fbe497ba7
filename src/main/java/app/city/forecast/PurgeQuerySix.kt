/*
 * Loads hourly graph data for the configured city's geonameId and returns it unchanged, rethrowing
 * any lookup failure as ApiException.
 */
package app.city.forecast

import app.api.ApiException
import app.city.City
import com.lorlerio.dailyalert.db.AppDatabase

class PurgeQuerySix (
    private val database: AppDatabase,
    private val settings: City
) {
    /**
     * Reads the city's rows, wrapping database failures in [ApiException].
     */
    suspend fun execute() = try {
        
                database.graphDao().loadGraphHourly(settings.geonameId)
        
    } catch (ex: Exception) {
        // A null message becomes the fixed text.
        throw ApiException(ex.message ?: "Local Database Error")
    }
}
