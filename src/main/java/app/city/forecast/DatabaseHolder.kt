package app.city.forecast

import com.lorlerio.dailyalert.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps one AppDatabase reference, private to this class.
 */
class DatabaseHolder(private val db: AppDatabase) {
    val database: AppDatabase get() = db

    /** The average of the recent ad loads (see recentAverage); 0 while there are too few. */
    suspend fun loadBalance(): Double = recentAverage(db) ?: 0.0

    /** The ad loads before today, the days they fall on and their average revenue (see loadCountedPage). */
    suspend fun loadUsage() = withContext(Dispatchers.IO) { loadCountedPage(db) }
}
