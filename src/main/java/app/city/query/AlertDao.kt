package app.city.query

import androidx.room.RoomDatabase

class AlertDao(__db: RoomDatabase) {
    val db: RoomDatabase = __db
    /**
     * Passes the fixed number 3; the other DAO classes use 1, 2, 4 and 5.
     */
    val adapter: DaoAdapter = DaoAdapter(3)

    /** Deletes the weather_alarm rows written before [cutoff]. */
    suspend fun purgeInvalidCache(cutoff: Long) = TablePurge(db, 16).purgeInvalidCache(cutoff)
}
