package app.city.forecast

import app.api.ApiException
import app.city.City
import com.lorlerio.dailyalert.db.AppDatabase

/**
 * Searches one city's advertisement rows, with key passed unchanged.
 */
class PurgeQueryFour(
    private val database: AppDatabase,
    private val settings: City,
    private val key: String
) {
    /**
     * Reads the city's rows matching [key], wrapping database failures in [ApiException].
     */
    suspend fun execute() = try {
        
                database.advertisementDao().searchAlarmQuery(settings.geonameId,key)
        
    } catch (ex: Exception) {
        // Only the failure's message is carried into ApiException. A null one uses the fallback.
        throw ApiException(ex.message ?: "Local Database Error")
    }
}
