/*
 * Defines the fixed layout of a ten-table SQLite database and checks that an existing file still
 * matches it. SchemaCallback extends the Room open delegate, imported as AdManager, passing
 * version 4 and two hashes, and Room calls its hooks while opening the file. createAllTables
 * builds every table and writes the identity hash into room_master_table, and dropAllTables
 * removes the ten data tables. onValidateSchema rebuilds an expected description of each table,
 * compares it with the one read from the connection, and stops at the first table that differs.
 * onOpen passes each opened connection on to the held database object.
 */
package app.database.migration

import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo as ConfigRequest
import androidx.sqlite.execSQL

import com.lorlerio.dailyalert.db.AppDatabase_Impl
import androidx.room.RoomOpenDelegate as AdManager
import androidx.sqlite.SQLiteConnection as Statement

// schema version 4, identity hash and legacy identity hash
class SchemaCallback(
    val database: AppDatabase_Impl,
) : AdManager(4, "b98aa380907d3239ef4ab3d9b6d7b5b8", "b81284411aaafc9f054e280ad8029dbe") {
    /**
     * Builds the whole schema on an empty file. Every statement uses IF NOT EXISTS, so running it
     * twice leaves existing tables and rows untouched. Each column list, type, NOT NULL flag and
     * PRIMARY KEY clause here must match the matching descriptor in onValidateSchema column for
     * column, or a freshly created file would fail its own validation.
     */
    override fun createAllTables(connection: Statement) {
        // The key is unique_id, not id, so two rows may share an id but never a unique_id. An
        // insert that reuses unique_id 7 collides with the existing row, while two rows with id 7
        // and different unique_id values both fit.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`id` INTEGER NOT NULL, `unique_id` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `country` TEXT NOT NULL, `timezone` TEXT NOT NULL, `zip_code` TEXT NOT NULL, `region` TEXT NOT NULL, `admin` TEXT NOT NULL, `sub_admin` TEXT NOT NULL, `location` TEXT NOT NULL, `sub_location` TEXT NOT NULL, `is_follow` INTEGER NOT NULL, `is_location` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, PRIMARY KEY(`unique_id`))")
        // The composite key (city_id, event_time) allows one daily row per city per event_time
        // string. For example, city 3 may hold one row for each of seven days, but a second row
        // for city 3 with the same event_time collides. Only the unit columns, moon fields,
        // event_time, update_time and batch_id are NOT NULL; the measured values may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `weather_daily` (`city_id` INTEGER NOT NULL, `min_temp` REAL, `max_temp` REAL, `temp_unit` INTEGER NOT NULL, `rainfall_prob` REAL, `min_apparent_temp` REAL, `mxn_apparent_temp` REAL, `apparent_temp_unit` INTEGER NOT NULL, `min_humidity` REAL, `max_humidity` REAL, `min_wind_speed` REAL, `max_wind_speed` REAL, `wind_speed_unit` INTEGER NOT NULL, `wind_direction` INTEGER, `sunrise_local` TEXT, `sunset_local` TEXT, `sunrise` TEXT, `sunset` TEXT, `moon_phase` REAL NOT NULL, `moonrise` TEXT NOT NULL, `moonset` TEXT NOT NULL, `open_code` TEXT, `accu_code` INTEGER, `event_time` TEXT NOT NULL, `rainfall` REAL, `rainfall_unit` INTEGER NOT NULL, `uvi` REAL, `update_time` INTEGER NOT NULL, `batch_id` INTEGER NOT NULL, PRIMARY KEY(`city_id`, `event_time`))")
        // Uses the same (city_id, event_time) key as weather_daily, so each hourly slot is one row
        // per city. Unlike the daily table, wind_direction is REAL here, and the validator expects
        // that type for this table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `weather_hourly` (`city_id` INTEGER NOT NULL, `temp` REAL, `temp_unit` INTEGER NOT NULL, `rainfall_prob` REAL, `apparent_temp` REAL, `apparent_temp_unit` INTEGER NOT NULL, `humidity` REAL, `wind_speed` REAL, `wind_speed_unit` INTEGER NOT NULL, `wind_direction` REAL, `uvi` REAL, `open_code` TEXT, `accu_code` INTEGER, `event_time` TEXT NOT NULL, `update_time` INTEGER NOT NULL, `batch_id` INTEGER NOT NULL, PRIMARY KEY(`city_id`, `event_time`))")
        // The key is city_id alone, so each city has at most one realtime row, and a second insert
        // for the same city collides instead of adding history. event_time is stored here but is
        // not part of the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `weather_realtime` (`city_id` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `timezone` TEXT NOT NULL, `temp` REAL, `temp_unit` INTEGER NOT NULL, `apparent_temp` REAL, `apparent_temp_unit` INTEGER NOT NULL, `dew_point` REAL, `dew_point_unit` INTEGER NOT NULL, `wind_speed` REAL, `wind_speed_unit` INTEGER NOT NULL, `wind_direction` INTEGER, `pressure` REAL, `hpa_pressure` REAL, `pressure_unit` INTEGER NOT NULL, `visibility` REAL, `visibility_unit` TEXT NOT NULL, `humidity` REAL, `open_code` TEXT, `accu_code` INTEGER, `event_time` TEXT NOT NULL, `uvi` REAL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`city_id`))")
        // Keyed by (city_id, language), so one city can hold a separate alarms text per language.
        // Writing city 5 in two languages gives two rows, while writing the same language again
        // collides with the first row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `weather_alarm` (`city_id` INTEGER NOT NULL, `alarms` TEXT NOT NULL, `is_read` INTEGER NOT NULL, `is_notify` INTEGER NOT NULL, `language` TEXT NOT NULL, `update_time` INTEGER NOT NULL, `unique_key` TEXT NOT NULL, PRIMARY KEY(`city_id`, `language`))")
        // One row per city, keyed by city_id. All nine columns are NOT NULL, so every insert must
        // supply each of them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `update_time` (`city_id` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `alarm` INTEGER NOT NULL, `realtime` INTEGER NOT NULL, `daily` INTEGER NOT NULL, `hourly` INTEGER NOT NULL, `origin` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`city_id`))")
        // One row per city. aqi and the three forecast texts are NOT NULL, while each individual
        // pollutant reading may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `weather_air` (`city_id` INTEGER NOT NULL, `aqi` INTEGER NOT NULL, `co` INTEGER, `no2` INTEGER, `o3` INTEGER, `so2` INTEGER, `pm10` INTEGER, `pm25` INTEGER, `pm25_forecast` TEXT NOT NULL, `pm10_forecast` TEXT NOT NULL, `o3_forecast` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`city_id`))")
        // One row per city. rainfall is nullable TEXT, so a row can exist with only its notify
        // flag and update_time set.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `weather_rainfall` (`city_id` INTEGER NOT NULL, `rainfall` TEXT, `is_notify` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`city_id`))")
        // The only table with a TEXT primary key, so rows are matched by the exact id string
        // rather than by a number.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `hurricane_info` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `histories` TEXT NOT NULL, `forecasts` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT lets SQLite assign id when an insert leaves it out. Ids are never reused,
        // even after the row holding the highest id is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ad_load` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `platform` INTEGER NOT NULL, `source` INTEGER NOT NULL, `revenue` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `date_time` INTEGER NOT NULL)")
        // The bookkeeping table that Room reads to compare the file's stored identity hash with
        // the hash given to the constructor.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash written here is the same first hash passed to the AdManager constructor. The
        // row key is fixed, so INSERT OR REPLACE keeps exactly one row and overwrites it on every
        // call. Changing the schema without changing both copies of the hash would let the stored
        // and expected hashes disagree.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b98aa380907d3239ef4ab3d9b6d7b5b8')")
    }

    /**
     * Drops the ten data tables in the order they are created. room_master_table is not dropped
     * here. IF EXISTS keeps the call from failing when a table is already gone, so it also works
     * on a partly built file.
     */
    override fun dropAllTables(connection: Statement) {
        connection.execSQL("DROP TABLE IF EXISTS `cities`")
        connection.execSQL("DROP TABLE IF EXISTS `weather_daily`")
        connection.execSQL("DROP TABLE IF EXISTS `weather_hourly`")
        connection.execSQL("DROP TABLE IF EXISTS `weather_realtime`")
        connection.execSQL("DROP TABLE IF EXISTS `weather_alarm`")
        connection.execSQL("DROP TABLE IF EXISTS `update_time`")
        connection.execSQL("DROP TABLE IF EXISTS `weather_air`")
        connection.execSQL("DROP TABLE IF EXISTS `weather_rainfall`")
        connection.execSQL("DROP TABLE IF EXISTS `hurricane_info`")
        connection.execSQL("DROP TABLE IF EXISTS `ad_load`")
    }

    /**
     * No extra work is done before migrations run on this connection.
     */
    override fun onPreMigrate(connection: Statement) {}

    /**
     * No extra work is done after migrations; the schema check happens in onValidateSchema
     * instead.
     */
    override fun onPostMigrate(connection: Statement) {}

    /**
     * Runs after the tables are first created. The library helper removes any FTS content-sync
     * triggers that are found on the connection.
     */
    override fun onCreate(connection: Statement) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Every opened connection is handed to the database object held in the constructor field.
     * Without this call, that object never sees the connection.
     */
    override fun onOpen(connection: Statement) {
        database.onConnectionOpened(connection)
    }

    /**
     * Checks each table against the expected schema in the same order the tables are created. The
     * first table whose live layout differs ends the method with a result whose last argument is
     * false and whose message names the table and shows both layouts. Tables after it are not
     * checked. Only when all ten match does the final return report true with a null message.
     */
    override fun onValidateSchema(connection: Statement): LocationService {
        // none of the tables declares foreign keys or indices, so those sets stay empty
        val _columnsCities: MutableMap<String, BaseInterstitialAdapter> = LinkedHashMap()
        // The first constructor argument matches the column's place in the PRIMARY KEY clause.
        // Here id is 0 because it is not part of the key, and unique_id on the next line is 1
        // because it is the only key column. Swapping these values would make the check fail
        // against the table created above.
        _columnsCities.put("id", BaseInterstitialAdapter(0, "id", "INTEGER", null, true, 1))
        _columnsCities.put("unique_id", BaseInterstitialAdapter(1, "unique_id", "INTEGER", null, true, 1))
        // The true argument in these descriptors lines up with the NOT NULL columns in the cities
        // CREATE statement; every column in cities is NOT NULL, so each line here passes true.
        _columnsCities.put("lat", BaseInterstitialAdapter(0, "lat", "REAL", null, true, 1))
        _columnsCities.put("lon", BaseInterstitialAdapter(0, "lon", "REAL", null, true, 1))
        _columnsCities.put("country", BaseInterstitialAdapter(0, "country", "TEXT", null, true, 1))
        _columnsCities.put("timezone", BaseInterstitialAdapter(0, "timezone", "TEXT", null, true, 1))
        _columnsCities.put("zip_code", BaseInterstitialAdapter(0, "zip_code", "TEXT", null, true, 1))
        _columnsCities.put("region", BaseInterstitialAdapter(0, "region", "TEXT", null, true, 1))
        _columnsCities.put("admin", BaseInterstitialAdapter(0, "admin", "TEXT", null, true, 1))
        _columnsCities.put("sub_admin", BaseInterstitialAdapter(0, "sub_admin", "TEXT", null, true, 1))
        _columnsCities.put("location", BaseInterstitialAdapter(0, "location", "TEXT", null, true, 1))
        _columnsCities.put("sub_location", BaseInterstitialAdapter(0, "sub_location", "TEXT", null, true, 1))
        _columnsCities.put("is_follow", BaseInterstitialAdapter(0, "is_follow", "INTEGER", null, true, 1))
        _columnsCities.put("is_location", BaseInterstitialAdapter(0, "is_location", "INTEGER", null, true, 1))
        _columnsCities.put("sort_order", BaseInterstitialAdapter(0, "sort_order", "INTEGER", null, true, 1))
        val _foreignKeysCities: MutableSet<Nothing> = LinkedHashSet()
        val _indicesCities: MutableSet<Nothing> = LinkedHashSet()
        // The map is a LinkedHashMap, so the expected columns keep the insertion order shown here
        // when the description is built.
        val _infoCities: ConfigRequest = ConfigRequest("cities", _columnsCities, _foreignKeysCities, _indicesCities)
        // Reads the layout of the live cities table through the given connection, so the
        // comparison reflects what the file actually holds, not what this class declares.
        val _existingCities: ConfigRequest = ConfigRequest.read(connection, "cities")
        // Any difference between the expected and live descriptions, for example a column that is
        // NOT NULL in the file but nullable here, makes this branch return at once.
        if (! _infoCities.equals(_existingCities)) {
            // The failure text names the table, then prints the expected description followed by
            // the one found. A maintainer can therefore diff the two blocks to see which column or
            // key position drifted.
            return LocationService(1, "cities(com.lorlerio.dailyalert.db.entities.city.CityEntity).\n"
                    + " Expected:\n" + _infoCities + "\n"
                    + " Found:\n" + _existingCities, false)
        }
        val _columnsWeatherDaily: MutableMap<String, BaseInterstitialAdapter> = LinkedHashMap()
        // city_id is the first key column (1) and event_time further down is the second (2),
        // matching PRIMARY KEY(city_id, event_time) in the daily CREATE statement.
        _columnsWeatherDaily.put("city_id", BaseInterstitialAdapter(1, "city_id", "INTEGER", null, true, 1))
        // false marks a nullable column. min_temp is REAL without NOT NULL in the CREATE
        // statement, so a true here would not match the live table.
        _columnsWeatherDaily.put("min_temp", BaseInterstitialAdapter(0, "min_temp", "REAL", null, false, 1))
        _columnsWeatherDaily.put("max_temp", BaseInterstitialAdapter(0, "max_temp", "REAL", null, false, 1))
        _columnsWeatherDaily.put("temp_unit", BaseInterstitialAdapter(0, "temp_unit", "INTEGER", null, true, 1))
        _columnsWeatherDaily.put("rainfall_prob", BaseInterstitialAdapter(0, "rainfall_prob", "REAL", null, false, 1))
        _columnsWeatherDaily.put("min_apparent_temp", BaseInterstitialAdapter(0, "min_apparent_temp", "REAL", null, false, 1))
        _columnsWeatherDaily.put("mxn_apparent_temp", BaseInterstitialAdapter(0, "mxn_apparent_temp", "REAL", null, false, 1))
        _columnsWeatherDaily.put("apparent_temp_unit", BaseInterstitialAdapter(0, "apparent_temp_unit", "INTEGER", null, true, 1))
        _columnsWeatherDaily.put("min_humidity", BaseInterstitialAdapter(0, "min_humidity", "REAL", null, false, 1))
        _columnsWeatherDaily.put("max_humidity", BaseInterstitialAdapter(0, "max_humidity", "REAL", null, false, 1))
        _columnsWeatherDaily.put("min_wind_speed", BaseInterstitialAdapter(0, "min_wind_speed", "REAL", null, false, 1))
        _columnsWeatherDaily.put("max_wind_speed", BaseInterstitialAdapter(0, "max_wind_speed", "REAL", null, false, 1))
        _columnsWeatherDaily.put("wind_speed_unit", BaseInterstitialAdapter(0, "wind_speed_unit", "INTEGER", null, true, 1))
        // wind_direction is INTEGER in the daily table. The hourly descriptor uses REAL for the
        // same column name, so each table must be checked against its own statement.
        _columnsWeatherDaily.put("wind_direction", BaseInterstitialAdapter(0, "wind_direction", "INTEGER", null, false, 1))
        _columnsWeatherDaily.put("sunrise_local", BaseInterstitialAdapter(0, "sunrise_local", "TEXT", null, false, 1))
        _columnsWeatherDaily.put("sunset_local", BaseInterstitialAdapter(0, "sunset_local", "TEXT", null, false, 1))
        _columnsWeatherDaily.put("sunrise", BaseInterstitialAdapter(0, "sunrise", "TEXT", null, false, 1))
        _columnsWeatherDaily.put("sunset", BaseInterstitialAdapter(0, "sunset", "TEXT", null, false, 1))
        _columnsWeatherDaily.put("moon_phase", BaseInterstitialAdapter(0, "moon_phase", "REAL", null, true, 1))
        _columnsWeatherDaily.put("moonrise", BaseInterstitialAdapter(0, "moonrise", "TEXT", null, true, 1))
        _columnsWeatherDaily.put("moonset", BaseInterstitialAdapter(0, "moonset", "TEXT", null, true, 1))
        _columnsWeatherDaily.put("open_code", BaseInterstitialAdapter(0, "open_code", "TEXT", null, false, 1))
        _columnsWeatherDaily.put("accu_code", BaseInterstitialAdapter(0, "accu_code", "INTEGER", null, false, 1))
        // Position 2 marks event_time as the second key column. Setting it to 0 would describe a
        // table keyed only by city_id, like weather_realtime, and the check would fail.
        _columnsWeatherDaily.put("event_time", BaseInterstitialAdapter(2, "event_time", "TEXT", null, true, 1))
        _columnsWeatherDaily.put("rainfall", BaseInterstitialAdapter(0, "rainfall", "REAL", null, false, 1))
        _columnsWeatherDaily.put("rainfall_unit", BaseInterstitialAdapter(0, "rainfall_unit", "INTEGER", null, true, 1))
        _columnsWeatherDaily.put("uvi", BaseInterstitialAdapter(0, "uvi", "REAL", null, false, 1))
        _columnsWeatherDaily.put("update_time", BaseInterstitialAdapter(0, "update_time", "INTEGER", null, true, 1))
        _columnsWeatherDaily.put("batch_id", BaseInterstitialAdapter(0, "batch_id", "INTEGER", null, true, 1))
        val _foreignKeysWeatherDaily: MutableSet<Nothing> = LinkedHashSet()
        val _indicesWeatherDaily: MutableSet<Nothing> = LinkedHashSet()
        val _infoWeatherDaily: ConfigRequest = ConfigRequest("weather_daily", _columnsWeatherDaily, _foreignKeysWeatherDaily, _indicesWeatherDaily)
        val _existingWeatherDaily: ConfigRequest = ConfigRequest.read(connection, "weather_daily")
        if (! _infoWeatherDaily.equals(_existingWeatherDaily)) {
            return LocationService(1, "weather_daily(com.lorlerio.dailyalert.db.entities.weather.WeatherDailyEntity).\n"
                    + " Expected:\n" + _infoWeatherDaily + "\n"
                    + " Found:\n" + _existingWeatherDaily, false)
        }
        val _columnsWeatherHourly: MutableMap<String, BaseInterstitialAdapter> = LinkedHashMap()
        _columnsWeatherHourly.put("city_id", BaseInterstitialAdapter(1, "city_id", "INTEGER", null, true, 1))
        _columnsWeatherHourly.put("temp", BaseInterstitialAdapter(0, "temp", "REAL", null, false, 1))
        _columnsWeatherHourly.put("temp_unit", BaseInterstitialAdapter(0, "temp_unit", "INTEGER", null, true, 1))
        _columnsWeatherHourly.put("rainfall_prob", BaseInterstitialAdapter(0, "rainfall_prob", "REAL", null, false, 1))
        _columnsWeatherHourly.put("apparent_temp", BaseInterstitialAdapter(0, "apparent_temp", "REAL", null, false, 1))
        _columnsWeatherHourly.put("apparent_temp_unit", BaseInterstitialAdapter(0, "apparent_temp_unit", "INTEGER", null, true, 1))
        _columnsWeatherHourly.put("humidity", BaseInterstitialAdapter(0, "humidity", "REAL", null, false, 1))
        _columnsWeatherHourly.put("wind_speed", BaseInterstitialAdapter(0, "wind_speed", "REAL", null, false, 1))
        _columnsWeatherHourly.put("wind_speed_unit", BaseInterstitialAdapter(0, "wind_speed_unit", "INTEGER", null, true, 1))
        // Expected as REAL to match the hourly CREATE statement, where wind_direction is declared
        // REAL.
        _columnsWeatherHourly.put("wind_direction", BaseInterstitialAdapter(0, "wind_direction", "REAL", null, false, 1))
        _columnsWeatherHourly.put("uvi", BaseInterstitialAdapter(0, "uvi", "REAL", null, false, 1))
        _columnsWeatherHourly.put("open_code", BaseInterstitialAdapter(0, "open_code", "TEXT", null, false, 1))
        _columnsWeatherHourly.put("accu_code", BaseInterstitialAdapter(0, "accu_code", "INTEGER", null, false, 1))
        _columnsWeatherHourly.put("event_time", BaseInterstitialAdapter(2, "event_time", "TEXT", null, true, 1))
        _columnsWeatherHourly.put("update_time", BaseInterstitialAdapter(0, "update_time", "INTEGER", null, true, 1))
        _columnsWeatherHourly.put("batch_id", BaseInterstitialAdapter(0, "batch_id", "INTEGER", null, true, 1))
        val _foreignKeysWeatherHourly: MutableSet<Nothing> = LinkedHashSet()
        val _indicesWeatherHourly: MutableSet<Nothing> = LinkedHashSet()
        val _infoWeatherHourly: ConfigRequest = ConfigRequest("weather_hourly", _columnsWeatherHourly, _foreignKeysWeatherHourly, _indicesWeatherHourly)
        val _existingWeatherHourly: ConfigRequest = ConfigRequest.read(connection, "weather_hourly")
        if (! _infoWeatherHourly.equals(_existingWeatherHourly)) {
            return LocationService(1, "weather_hourly(com.lorlerio.dailyalert.db.entities.weather.WeatherHourlyEntity).\n"
                    + " Expected:\n" + _infoWeatherHourly + "\n"
                    + " Found:\n" + _existingWeatherHourly, false)
        }
        val _columnsWeatherRealtime: MutableMap<String, BaseInterstitialAdapter> = LinkedHashMap()
        // city_id is the sole key column (1). Every other column of this table carries 0,
        // including event_time.
        _columnsWeatherRealtime.put("city_id", BaseInterstitialAdapter(1, "city_id", "INTEGER", null, true, 1))
        _columnsWeatherRealtime.put("lat", BaseInterstitialAdapter(0, "lat", "REAL", null, true, 1))
        _columnsWeatherRealtime.put("lon", BaseInterstitialAdapter(0, "lon", "REAL", null, true, 1))
        _columnsWeatherRealtime.put("timezone", BaseInterstitialAdapter(0, "timezone", "TEXT", null, true, 1))
        _columnsWeatherRealtime.put("temp", BaseInterstitialAdapter(0, "temp", "REAL", null, false, 1))
        _columnsWeatherRealtime.put("temp_unit", BaseInterstitialAdapter(0, "temp_unit", "INTEGER", null, true, 1))
        _columnsWeatherRealtime.put("apparent_temp", BaseInterstitialAdapter(0, "apparent_temp", "REAL", null, false, 1))
        _columnsWeatherRealtime.put("apparent_temp_unit", BaseInterstitialAdapter(0, "apparent_temp_unit", "INTEGER", null, true, 1))
        _columnsWeatherRealtime.put("dew_point", BaseInterstitialAdapter(0, "dew_point", "REAL", null, false, 1))
        _columnsWeatherRealtime.put("dew_point_unit", BaseInterstitialAdapter(0, "dew_point_unit", "INTEGER", null, true, 1))
        _columnsWeatherRealtime.put("wind_speed", BaseInterstitialAdapter(0, "wind_speed", "REAL", null, false, 1))
        _columnsWeatherRealtime.put("wind_speed_unit", BaseInterstitialAdapter(0, "wind_speed_unit", "INTEGER", null, true, 1))
        _columnsWeatherRealtime.put("wind_direction", BaseInterstitialAdapter(0, "wind_direction", "INTEGER", null, false, 1))
        _columnsWeatherRealtime.put("pressure", BaseInterstitialAdapter(0, "pressure", "REAL", null, false, 1))
        _columnsWeatherRealtime.put("hpa_pressure", BaseInterstitialAdapter(0, "hpa_pressure", "REAL", null, false, 1))
        _columnsWeatherRealtime.put("pressure_unit", BaseInterstitialAdapter(0, "pressure_unit", "INTEGER", null, true, 1))
        _columnsWeatherRealtime.put("visibility", BaseInterstitialAdapter(0, "visibility", "REAL", null, false, 1))
        // visibility_unit is the one TEXT unit column in this table and is NOT NULL, while the
        // other unit columns are INTEGER.
        _columnsWeatherRealtime.put("visibility_unit", BaseInterstitialAdapter(0, "visibility_unit", "TEXT", null, true, 1))
        _columnsWeatherRealtime.put("humidity", BaseInterstitialAdapter(0, "humidity", "REAL", null, false, 1))
        _columnsWeatherRealtime.put("open_code", BaseInterstitialAdapter(0, "open_code", "TEXT", null, false, 1))
        _columnsWeatherRealtime.put("accu_code", BaseInterstitialAdapter(0, "accu_code", "INTEGER", null, false, 1))
        // event_time is 0 here, unlike in the daily and hourly tables, because PRIMARY
        // KEY(city_id) does not include it.
        _columnsWeatherRealtime.put("event_time", BaseInterstitialAdapter(0, "event_time", "TEXT", null, true, 1))
        _columnsWeatherRealtime.put("uvi", BaseInterstitialAdapter(0, "uvi", "REAL", null, false, 1))
        _columnsWeatherRealtime.put("update_time", BaseInterstitialAdapter(0, "update_time", "INTEGER", null, true, 1))
        val _foreignKeysWeatherRealtime: MutableSet<Nothing> = LinkedHashSet()
        val _indicesWeatherRealtime: MutableSet<Nothing> = LinkedHashSet()
        val _infoWeatherRealtime: ConfigRequest = ConfigRequest("weather_realtime", _columnsWeatherRealtime, _foreignKeysWeatherRealtime, _indicesWeatherRealtime)
        val _existingWeatherRealtime: ConfigRequest = ConfigRequest.read(connection, "weather_realtime")
        if (! _infoWeatherRealtime.equals(_existingWeatherRealtime)) {
            return LocationService(1, "weather_realtime(com.lorlerio.dailyalert.db.entities.weather.WeatherRealtimeEntity).\n"
                    + " Expected:\n" + _infoWeatherRealtime + "\n"
                    + " Found:\n" + _existingWeatherRealtime, false)
        }
        val _columnsWeatherAlarm: MutableMap<String, BaseInterstitialAdapter> = LinkedHashMap()
        _columnsWeatherAlarm.put("city_id", BaseInterstitialAdapter(1, "city_id", "INTEGER", null, true, 1))
        _columnsWeatherAlarm.put("alarms", BaseInterstitialAdapter(0, "alarms", "TEXT", null, true, 1))
        _columnsWeatherAlarm.put("is_read", BaseInterstitialAdapter(0, "is_read", "INTEGER", null, true, 1))
        _columnsWeatherAlarm.put("is_notify", BaseInterstitialAdapter(0, "is_notify", "INTEGER", null, true, 1))
        // language is the second key column (2), matching PRIMARY KEY(city_id, language).
        _columnsWeatherAlarm.put("language", BaseInterstitialAdapter(2, "language", "TEXT", null, true, 1))
        _columnsWeatherAlarm.put("update_time", BaseInterstitialAdapter(0, "update_time", "INTEGER", null, true, 1))
        _columnsWeatherAlarm.put("unique_key", BaseInterstitialAdapter(0, "unique_key", "TEXT", null, true, 1))
        val _foreignKeysWeatherAlarm: MutableSet<Nothing> = LinkedHashSet()
        val _indicesWeatherAlarm: MutableSet<Nothing> = LinkedHashSet()
        val _infoWeatherAlarm: ConfigRequest = ConfigRequest("weather_alarm", _columnsWeatherAlarm, _foreignKeysWeatherAlarm, _indicesWeatherAlarm)
        val _existingWeatherAlarm: ConfigRequest = ConfigRequest.read(connection, "weather_alarm")
        if (! _infoWeatherAlarm.equals(_existingWeatherAlarm)) {
            return LocationService(1, "weather_alarm(com.lorlerio.dailyalert.db.entities.weather.WeatherAlarmEntity).\n"
                    + " Expected:\n" + _infoWeatherAlarm + "\n"
                    + " Found:\n" + _existingWeatherAlarm, false)
        }
        val _columnsUpdateTime: MutableMap<String, BaseInterstitialAdapter> = LinkedHashMap()
        // Every column of update_time is NOT NULL, so each descriptor in this block passes true.
        _columnsUpdateTime.put("city_id", BaseInterstitialAdapter(1, "city_id", "INTEGER", null, true, 1))
        _columnsUpdateTime.put("lat", BaseInterstitialAdapter(0, "lat", "REAL", null, true, 1))
        _columnsUpdateTime.put("lon", BaseInterstitialAdapter(0, "lon", "REAL", null, true, 1))
        _columnsUpdateTime.put("alarm", BaseInterstitialAdapter(0, "alarm", "INTEGER", null, true, 1))
        _columnsUpdateTime.put("realtime", BaseInterstitialAdapter(0, "realtime", "INTEGER", null, true, 1))
        _columnsUpdateTime.put("daily", BaseInterstitialAdapter(0, "daily", "INTEGER", null, true, 1))
        _columnsUpdateTime.put("hourly", BaseInterstitialAdapter(0, "hourly", "INTEGER", null, true, 1))
        _columnsUpdateTime.put("origin", BaseInterstitialAdapter(0, "origin", "INTEGER", null, true, 1))
        _columnsUpdateTime.put("timestamp", BaseInterstitialAdapter(0, "timestamp", "INTEGER", null, true, 1))
        val _foreignKeysUpdateTime: MutableSet<Nothing> = LinkedHashSet()
        val _indicesUpdateTime: MutableSet<Nothing> = LinkedHashSet()
        val _infoUpdateTime: ConfigRequest = ConfigRequest("update_time", _columnsUpdateTime, _foreignKeysUpdateTime, _indicesUpdateTime)
        val _existingUpdateTime: ConfigRequest = ConfigRequest.read(connection, "update_time")
        if (! _infoUpdateTime.equals(_existingUpdateTime)) {
            return LocationService(1, "update_time(com.lorlerio.dailyalert.db.entities.weather.WeatherUpdateTimeEntity).\n"
                    + " Expected:\n" + _infoUpdateTime + "\n"
                    + " Found:\n" + _existingUpdateTime, false)
        }
        val _columnsWeatherAir: MutableMap<String, BaseInterstitialAdapter> = LinkedHashMap()
        _columnsWeatherAir.put("city_id", BaseInterstitialAdapter(1, "city_id", "INTEGER", null, true, 1))
        _columnsWeatherAir.put("aqi", BaseInterstitialAdapter(0, "aqi", "INTEGER", null, true, 1))
        // The pollutant readings are nullable INTEGER columns, while aqi above is NOT NULL.
        _columnsWeatherAir.put("co", BaseInterstitialAdapter(0, "co", "INTEGER", null, false, 1))
        _columnsWeatherAir.put("no2", BaseInterstitialAdapter(0, "no2", "INTEGER", null, false, 1))
        _columnsWeatherAir.put("o3", BaseInterstitialAdapter(0, "o3", "INTEGER", null, false, 1))
        _columnsWeatherAir.put("so2", BaseInterstitialAdapter(0, "so2", "INTEGER", null, false, 1))
        _columnsWeatherAir.put("pm10", BaseInterstitialAdapter(0, "pm10", "INTEGER", null, false, 1))
        _columnsWeatherAir.put("pm25", BaseInterstitialAdapter(0, "pm25", "INTEGER", null, false, 1))
        // The three forecast columns are NOT NULL TEXT and must stay that way to match the CREATE
        // statement.
        _columnsWeatherAir.put("pm25_forecast", BaseInterstitialAdapter(0, "pm25_forecast", "TEXT", null, true, 1))
        _columnsWeatherAir.put("pm10_forecast", BaseInterstitialAdapter(0, "pm10_forecast", "TEXT", null, true, 1))
        _columnsWeatherAir.put("o3_forecast", BaseInterstitialAdapter(0, "o3_forecast", "TEXT", null, true, 1))
        _columnsWeatherAir.put("timestamp", BaseInterstitialAdapter(0, "timestamp", "INTEGER", null, true, 1))
        _columnsWeatherAir.put("update_time", BaseInterstitialAdapter(0, "update_time", "INTEGER", null, true, 1))
        _columnsWeatherAir.put("source", BaseInterstitialAdapter(0, "source", "TEXT", null, true, 1))
        val _foreignKeysWeatherAir: MutableSet<Nothing> = LinkedHashSet()
        val _indicesWeatherAir: MutableSet<Nothing> = LinkedHashSet()
        val _infoWeatherAir: ConfigRequest = ConfigRequest("weather_air", _columnsWeatherAir, _foreignKeysWeatherAir, _indicesWeatherAir)
        val _existingWeatherAir: ConfigRequest = ConfigRequest.read(connection, "weather_air")
        if (! _infoWeatherAir.equals(_existingWeatherAir)) {
            return LocationService(1, "weather_air(com.lorlerio.dailyalert.db.entities.weather.WeatherAirEntity).\n"
                    + " Expected:\n" + _infoWeatherAir + "\n"
                    + " Found:\n" + _existingWeatherAir, false)
        }
        val _columnsWeatherRainfall: MutableMap<String, BaseInterstitialAdapter> = LinkedHashMap()
        _columnsWeatherRainfall.put("city_id", BaseInterstitialAdapter(1, "city_id", "INTEGER", null, true, 1))
        // rainfall is nullable TEXT, so it carries false while the other three columns carry true.
        _columnsWeatherRainfall.put("rainfall", BaseInterstitialAdapter(0, "rainfall", "TEXT", null, false, 1))
        _columnsWeatherRainfall.put("is_notify", BaseInterstitialAdapter(0, "is_notify", "INTEGER", null, true, 1))
        _columnsWeatherRainfall.put("update_time", BaseInterstitialAdapter(0, "update_time", "INTEGER", null, true, 1))
        val _foreignKeysWeatherRainfall: MutableSet<Nothing> = LinkedHashSet()
        val _indicesWeatherRainfall: MutableSet<Nothing> = LinkedHashSet()
        val _infoWeatherRainfall: ConfigRequest = ConfigRequest("weather_rainfall", _columnsWeatherRainfall, _foreignKeysWeatherRainfall, _indicesWeatherRainfall)
        val _existingWeatherRainfall: ConfigRequest = ConfigRequest.read(connection, "weather_rainfall")
        if (! _infoWeatherRainfall.equals(_existingWeatherRainfall)) {
            return LocationService(1, "weather_rainfall(com.lorlerio.dailyalert.db.entities.weather.WeatherRainfallEntity).\n"
                    + " Expected:\n" + _infoWeatherRainfall + "\n"
                    + " Found:\n" + _existingWeatherRainfall, false)
        }
        val _columnsHurricaneInfo: MutableMap<String, BaseInterstitialAdapter> = LinkedHashMap()
        // The key column here is TEXT, so the expected type must stay TEXT for the descriptor to
        // match.
        _columnsHurricaneInfo.put("id", BaseInterstitialAdapter(1, "id", "TEXT", null, true, 1))
        _columnsHurricaneInfo.put("timestamp", BaseInterstitialAdapter(0, "timestamp", "INTEGER", null, true, 1))
        _columnsHurricaneInfo.put("histories", BaseInterstitialAdapter(0, "histories", "TEXT", null, true, 1))
        _columnsHurricaneInfo.put("forecasts", BaseInterstitialAdapter(0, "forecasts", "TEXT", null, true, 1))
        val _foreignKeysHurricaneInfo: MutableSet<Nothing> = LinkedHashSet()
        val _indicesHurricaneInfo: MutableSet<Nothing> = LinkedHashSet()
        val _infoHurricaneInfo: ConfigRequest = ConfigRequest("hurricane_info", _columnsHurricaneInfo, _foreignKeysHurricaneInfo, _indicesHurricaneInfo)
        val _existingHurricaneInfo: ConfigRequest = ConfigRequest.read(connection, "hurricane_info")
        if (! _infoHurricaneInfo.equals(_existingHurricaneInfo)) {
            return LocationService(1, "hurricane_info(com.lorlerio.dailyalert.db.entities.hurricane.HurricaneInfoEntity).\n"
                    + " Expected:\n" + _infoHurricaneInfo + "\n"
                    + " Found:\n" + _existingHurricaneInfo, false)
        }
        val _columnsAdLoad: MutableMap<String, BaseInterstitialAdapter> = LinkedHashMap()
        // Key position 1 matches the inline PRIMARY KEY AUTOINCREMENT on id.
        _columnsAdLoad.put("id", BaseInterstitialAdapter(1, "id", "INTEGER", null, true, 1))
        _columnsAdLoad.put("type", BaseInterstitialAdapter(0, "type", "INTEGER", null, true, 1))
        _columnsAdLoad.put("platform", BaseInterstitialAdapter(0, "platform", "INTEGER", null, true, 1))
        _columnsAdLoad.put("source", BaseInterstitialAdapter(0, "source", "INTEGER", null, true, 1))
        _columnsAdLoad.put("revenue", BaseInterstitialAdapter(0, "revenue", "REAL", null, true, 1))
        _columnsAdLoad.put("timestamp", BaseInterstitialAdapter(0, "timestamp", "INTEGER", null, true, 1))
        _columnsAdLoad.put("date_time", BaseInterstitialAdapter(0, "date_time", "INTEGER", null, true, 1))
        val _foreignKeysAdLoad: MutableSet<Nothing> = LinkedHashSet()
        val _indicesAdLoad: MutableSet<Nothing> = LinkedHashSet()
        val _infoAdLoad: ConfigRequest = ConfigRequest("ad_load", _columnsAdLoad, _foreignKeysAdLoad, _indicesAdLoad)
        val _existingAdLoad: ConfigRequest = ConfigRequest.read(connection, "ad_load")
        if (! _infoAdLoad.equals(_existingAdLoad)) {
            return LocationService(1, "ad_load(com.lorlerio.dailyalert.db.entities.ad.AdLoadEntity).\n"
                    + " Expected:\n" + _infoAdLoad + "\n"
                    + " Found:\n" + _existingAdLoad, false)
        }
        // Reached only after all ten tables have matched; the null message and true mark a
        // successful check.
        return LocationService(1, null, true)
    }
}
