/*
 * Loads the configured city's alert rows by geonameId, surfacing any database failure as
 * ApiException.
 */
package app.city.forecast

import app.api.ApiException
import app.city.City
import com.lorlerio.dailyalert.db.AppDatabase

class PurgeQueryEight (
    private val database: AppDatabase,
    private val settings: City
) {
    /**
     * Reads the city's rows, wrapping database failures in [ApiException].
     */
    suspend fun execute() = try {
        
                database.alertDao().loadAlert(settings.geonameId)
        
    } catch (ex: Exception) {
        // Only the message is carried over; a null message becomes the fixed text.
        throw ApiException(ex.message ?: "Local Database Error")
    }
}
