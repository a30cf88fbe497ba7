package app.city.forecast

import app.api.ApiException
import app.city.City
import com.lorlerio.dailyalert.db.AppDatabase

/**
 * Runs checkAlarmLock for one city with the given name and value.
 */
class PurgeQueryTwo (
    private val database: AppDatabase,
    private val settings: City,
    private val name: String,
    private val value: String
) {
    /**
     * Reads the city's rows matching both strings, wrapping database failures in [ApiException].
     */
    suspend fun execute() = try {
        
        
                database.locationDao().checkAlarmLock(settings.geonameId, name, value)
        
    } catch (ex: Exception) {
        // Only the failure's message survives, and a null message falls back to fixed text.
        throw ApiException(ex.message ?: "Local Database Error")
    }
}
