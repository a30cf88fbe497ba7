/*
 * Holds a Room database and an insert adapter for the ad_load table.
 */
package app.city.query

import androidx.room.RoomDatabase as LocalDatabase

class DaoImpl(
    val database: LocalDatabase,
) {
    val insertAdapter = EntityInsertAdapter(0)
}
