package app.db

import androidx.sqlite.SQLiteConnection
import app.weather.db.DatabaseQuery

/**
 * Removes the stored weather older than [timestamp]: update stamps, air, alarms, daily, hourly and
 * realtime rows (the age-based deletes of [DatabaseQuery]). [kind] 4 is this purge.
 */
class ConnectionBlock(private val timestamp: Long, private val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        check(kind == 4) { "unknown block $kind" }
        for (query in intArrayOf(9, 12, 16, 19, 22, 27)) DatabaseQuery(timestamp, query)(connection)
    }
}
