/*
 * Room migration that creates one table, chosen by kind. A value of 0 creates hurricane_info and 1
 * creates weather_rainfall. Any other value, including negative ones, creates ad_load. Every
 * statement uses IF NOT EXISTS, so running the migration where the table already exists leaves it
 * and its rows unchanged.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

public class CreateTablesMigration(startVersion: Int, endVersion: Int, public val kind: Int) : Migration(startVersion, endVersion)  {
    override fun migrate(connection: SQLiteConnection) = when (kind) {
        0 -> {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `hurricane_info` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `histories` TEXT NOT NULL, `forecasts` TEXT NOT NULL, PRIMARY KEY(`id`))")
        }

        1 -> {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `weather_rainfall` (`city_id` INTEGER NOT NULL, `rainfall` TEXT, `is_notify` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`city_id`))")
        }

        else -> {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `ad_load` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `platform` INTEGER NOT NULL, `source` INTEGER NOT NULL, `revenue` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `date_time` INTEGER NOT NULL)")
        }
    }
}
