/*
 * Keeps the Room database handle together with an InsertAdapter built with index 8.
 */
package app.city.query

import androidx.room.RoomDatabase as Database

class WeatherHourlyDao(__db: Database) {

    val db: Database = __db

    val insertAdapter: InsertAdapter = InsertAdapter(8)
}
