package app.city.query

import androidx.room.RoomDatabase

class AlertDao(__db: RoomDatabase) {
    val db: RoomDatabase = __db
    /**
     * Passes the fixed number 3; the other DAO classes use 1, 2, 4 and 5.
     */
    val adapter: DaoAdapter = DaoAdapter(3)
}
