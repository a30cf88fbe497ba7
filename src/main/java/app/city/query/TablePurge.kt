package app.city.query

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.weather.db.DatabaseQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Deletes the rows of one table older than a cutoff, through the age-based query [queryId]. */
class TablePurge(private val db: RoomDatabase, private val queryId: Int) {
    suspend fun purgeInvalidCache(cutoff: Long) {
        withContext(Dispatchers.IO) { performBlocking(db, false, true, DatabaseQuery(cutoff, queryId)) }
    }
}
