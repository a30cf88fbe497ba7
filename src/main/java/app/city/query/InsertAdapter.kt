package app.city.query

import androidx.sqlite.SQLiteConnection

/** The insert adapter of a DAO by its number: 6 ad_load, 7 weather_daily, 8 weather_hourly. */
class InsertAdapter(daoNumber: Int) {
    private val adapter = EntityInsertAdapter(
        when (daoNumber) {
            6 -> 0
            7 -> 6
            8 -> 7
            else -> throw IllegalArgumentException("no insert adapter $daoNumber")
        }
    )

    fun insert(connection: SQLiteConnection, entities: Iterable<Any?>) = adapter.insert(connection, entities)
}
