package app.city.query

import androidx.room.RoomDatabase

class LocationDao(__db: RoomDatabase) {
    val db: RoomDatabase = __db
    /**
     * Passes the fixed number 5, distinct from the numbers the other DAOs pass.
     */
    val adapter: DaoAdapter = DaoAdapter(5)
}
