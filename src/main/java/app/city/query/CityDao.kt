package app.city.query

import androidx.room.RoomDatabase

class CityDao(__db: RoomDatabase) {
    val db: RoomDatabase = __db
    /**
     * Passes the fixed number 2, distinct from the other DAO classes' numbers.
     */
    val adapter: DaoAdapter = DaoAdapter(2)
}
