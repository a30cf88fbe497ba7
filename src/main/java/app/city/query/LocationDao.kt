package app.city.query

import androidx.room.RoomDatabase

class LocationDao(__db: RoomDatabase) {
    val db: RoomDatabase = __db
    /**
     * Passes the fixed number 5, distinct from the numbers the other DAOs pass.
     */
    val adapter: DaoAdapter = DaoAdapter(5)

    /** Deletes the update_time rows written before [cutoff]. */
    suspend fun purgeInvalidCache(cutoff: Long) = TablePurge(db, 9).purgeInvalidCache(cutoff)
}
