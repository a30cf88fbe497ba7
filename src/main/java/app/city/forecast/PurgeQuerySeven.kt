/*
 * Fetches the configured city's forecast rows by geonameId, converting any exception thrown during
 * the lookup into ApiException.
 */
package app.city.forecast

import app.api.ApiException
import app.city.City
import com.lorlerio.dailyalert.db.AppDatabase

class PurgeQuerySeven (
    private val database: AppDatabase,
    private val settings: City

) {
    /**
     * Reads the city's rows, wrapping database failures in [ApiException].
     */
    suspend fun execute() = try {
        
                database.forecastDao().loadForecast(settings.geonameId)
        
    } catch (ex: Exception) {
        // Null messages get the fixed fallback text.
        throw ApiException(ex.message ?: "Local Database Error")
    }
}
