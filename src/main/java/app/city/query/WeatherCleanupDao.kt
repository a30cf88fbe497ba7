/*
 * Holds a Room database and, when deleteBefore is called, runs ConnectionBlock(timestamp, 4) on a
 * writable connection.
 */
package app.city.query

import androidx.room.RoomDatabase
import app.db.ConnectionBlock
import androidx.room.util.performBlocking

class WeatherCleanupDao(__db: RoomDatabase) {
    val db: RoomDatabase = __db
    val adapter: DaoAdapter = DaoAdapter(1)

    suspend fun deleteBefore(timestamp: Long) {
        // 非只读，在事务中执行
        performBlocking(db, false, true, ConnectionBlock(timestamp, 4))
    }
}
