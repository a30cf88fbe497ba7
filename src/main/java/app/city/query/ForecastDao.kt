package app.city.query

import androidx.room.RoomDatabase

class ForecastDao(__db: RoomDatabase) {
    val db: RoomDatabase = __db
    /**
     * Passes the fixed number 4, distinct from the 1, 2, 3 and 5 used elsewhere.
     */
    val adapter: DaoAdapter = DaoAdapter(4)

    /** Deletes the weather_daily rows written before [cutoff]. */
    suspend fun purgeInvalidCache(cutoff: Long) = TablePurge(db, 19).purgeInvalidCache(cutoff)
}
