/*
 * Runs one of many fixed SQLite statements, chosen by an integer id, against a connection passed
 * in as an untyped argument, with the stored Long bound as the statement's only parameter. Each
 * call casts its argument to the connection type, prepares the statement, binds the key at
 * position 1, and closes the statement through use before returning. Read branches resolve every
 * column index up front, then map the first row or every row into a weather, city, ad or alert
 * object, and return null or an empty list when nothing matches. Write branches step the statement
 * once and return Unit. Id 0 needs no connection and simply hands back the key.
 */
package app.weather.db

import ads.AdLoad
import androidx.room.util.getColumnIndexOrThrow
import converter.ForecastConverter
import app.city.query.WeatherRealtimeDao
import app.json.types.DoubleListTypeToken
import app.json.types.EventListTypeToken
import app.location2.CityLocation
import androidx.sqlite.SQLiteConnection as Statement
import storage.sqlite.*
import app.units.PressureUnit
import app.units.TemperatureUnit
import app.units.VisibilityUnit
import app.units.WindSpeedUnit
import app.util2.JsonUtils2
import weather.AirQualityForecast
import weather.CurrentConditions
import weather.ResponseRow
import weather.WeatherAlerts
import weather.WeatherRainfall

/**
 * Database query selected by [queryId]; [key] is bound as the query's single parameter.
 */
class DatabaseQuery(val key: Long, val queryId: Int) : (Any?) -> Any? {

    /**
     * Fixes the query id at 25, so an instance built this way always reads the weather_realtime
     * row whose city_id equals key, through loadRealtime.
     */
    constructor(key: Long, dao: WeatherRealtimeDao) : this(key, 25)

    /**
     * Reads at most one weather_realtime row for city_id = key and maps it into a
     * CurrentConditions value, or returns null when the city has no row. Nullable measurements are
     * checked with isNull before reading, so a NULL temperature becomes null rather than a number.
     * The unit columns, coordinates and times are read without such a check.
     */
    private fun loadRealtime(p1: Any?): Any? {
        // The argument must be the connection; any other type fails here with ClassCastException
        // before a statement is prepared.
        val _stmt = p1 as Statement
        return _stmt.query(
            "\n        SELECT * FROM weather_realtime WHERE city_id = ? LIMIT 1\n    ",
        ).use { cursor ->
            cursor.bindLong(1, key.toLong())
            // All indexes are resolved before the first row is fetched, so a table missing any of
            // these columns throws even when the city has no row.
            val cityIdIndex = getColumnIndexOrThrow(cursor, "city_id")
            val latIndex = getColumnIndexOrThrow(cursor, "lat")
            val lonIndex = getColumnIndexOrThrow(cursor, "lon")
            val timezoneIndex = getColumnIndexOrThrow(cursor, "timezone")
            val tempIndex = getColumnIndexOrThrow(cursor, "temp")
            val tempUnitIndex = getColumnIndexOrThrow(cursor, "temp_unit")
            val apparentTempIndex = getColumnIndexOrThrow(cursor, "apparent_temp")
            val apparentTempUnitIndex = getColumnIndexOrThrow(cursor, "apparent_temp_unit")
            val dewPointIndex = getColumnIndexOrThrow(cursor, "dew_point")
            val dewPointUnitIndex = getColumnIndexOrThrow(cursor, "dew_point_unit")
            val windSpeedIndex = getColumnIndexOrThrow(cursor, "wind_speed")
            val windSpeedUnitIndex = getColumnIndexOrThrow(cursor, "wind_speed_unit")
            val windDirectionIndex = getColumnIndexOrThrow(cursor, "wind_direction")
            val pressureIndex = getColumnIndexOrThrow(cursor, "pressure")
            val hpaPressureIndex = getColumnIndexOrThrow(cursor, "hpa_pressure")
            val pressureUnitIndex = getColumnIndexOrThrow(cursor, "pressure_unit")
            val visibilityIndex = getColumnIndexOrThrow(cursor, "visibility")
            val visibilityUnitIndex = getColumnIndexOrThrow(cursor, "visibility_unit")
            val humidityIndex = getColumnIndexOrThrow(cursor, "humidity")
            val openCodeIndex = getColumnIndexOrThrow(cursor, "open_code")
            val accuCodeIndex = getColumnIndexOrThrow(cursor, "accu_code")
            val eventTimeIndex = getColumnIndexOrThrow(cursor, "event_time")
            val uviIndex = getColumnIndexOrThrow(cursor, "uvi")
            val updateTimeIndex = getColumnIndexOrThrow(cursor, "update_time")

            // LIMIT 1 allows at most one row, so a single moveToNext either positions on it or
            // reports that the city has no stored conditions.
            if (cursor.moveToNext()) {
                // Unit columns hold enum ordinals: a stored 1 selects the second declared constant
                // of TemperatureUnit, and a value past the last entry throws
                // IndexOutOfBoundsException, so the declaration order of these enums must stay
                // fixed for stored rows to decode. Visibility is the exception and is stored as
                // text matched exactly against KM and MI, so a lowercase km throws
                // IllegalArgumentException.
                CurrentConditions.row(
                    cityId = cursor.getLong(cityIdIndex),
                    lat = cursor.getDouble(latIndex),
                    lon = cursor.getDouble(lonIndex),
                    timezone = cursor.getString(timezoneIndex),
                    temp = if (cursor.isNull(tempIndex)) null else cursor.getDouble(tempIndex),
                    tempUnit = TemperatureUnit.entries[cursor.getLong(tempUnitIndex).toInt()],
                    apparentTemp = if (cursor.isNull(apparentTempIndex)) null else cursor.getDouble(apparentTempIndex),
                    apparentTempUnit = TemperatureUnit.entries[cursor.getLong(apparentTempUnitIndex).toInt()],
                    dewPoint = if (cursor.isNull(dewPointIndex)) null else cursor.getDouble(dewPointIndex),
                    dewPointUnit = TemperatureUnit.entries[cursor.getLong(dewPointUnitIndex).toInt()],
                    windSpeed = if (cursor.isNull(windSpeedIndex)) null else cursor.getDouble(windSpeedIndex),
                    windSpeedUnit = WindSpeedUnit.entries[cursor.getLong(windSpeedUnitIndex).toInt()],
                    windDirection = if (cursor.isNull(windDirectionIndex)) {
                        // A NULL wind direction stays null instead of being read as a number.
                        null
                    } else {
                        cursor.getLong(windDirectionIndex).toInt()
                    },
                    pressure = if (cursor.isNull(pressureIndex)) null else cursor.getDouble(pressureIndex),
                    hpaPressure = if (cursor.isNull(hpaPressureIndex)) null else cursor.getDouble(hpaPressureIndex),
                    pressureUnit = PressureUnit.entries[cursor.getLong(pressureUnitIndex).toInt()],
                    visibility = if (cursor.isNull(visibilityIndex)) null else cursor.getDouble(visibilityIndex),
                    visibilityUnit = when (val unitText = cursor.getString(visibilityUnitIndex)) {
                        "KM" -> VisibilityUnit.KM
                        "MI" -> VisibilityUnit.MI
                        else -> throw IllegalArgumentException(
                            "Can't convert value to enum, unknown value: $unitText",
                        )
                    },
                    humidity = if (cursor.isNull(humidityIndex)) null else cursor.getDouble(humidityIndex),
                    openCode = if (cursor.isNull(openCodeIndex)) null else cursor.getString(openCodeIndex),
                    accuCode = if (cursor.isNull(accuCodeIndex)) null else cursor.getLong(accuCodeIndex).toInt(),
                    eventTime = cursor.getString(eventTimeIndex),
                    uvi = if (cursor.isNull(uviIndex)) null else cursor.getDouble(uviIndex),
                    updateTime = cursor.getLong(updateTimeIndex),
                )
            } else {
                // No row for this city id, so the caller receives null rather than a
                // CurrentConditions value.
                null
            }
        }
    }

    /**
     * Dispatches on queryId, and every branch except 0 casts p1 to the connection. The return type
     * depends on the branch: Long for 0, Int for the count, List<AdLoad> for the ad rows, a single
     * mapped object or null for lookups, a nullable Long for batch ids, and Unit for deletes and
     * the update. Ids outside 0 to 26, including negative ones, fall to the else branch and purge
     * old weather_realtime rows.
     */
    override fun invoke(p1: Any?): Any? =
        when (queryId) {
            // Returns the key itself without reading p1, so any argument, including null, is
            // accepted for this id.
            0 -> key
            // Counts distinct date_time values among ad_load rows strictly older than key. Rows
            // sharing a date_time count once, so rows at 5, 5 and 7 with key 8 give 2.
            1 -> {
                val _stmt = p1 as Statement
                _stmt.query(
                    "SELECT COUNT(DISTINCT date_time) FROM ad_load WHERE date_time < ?"
                ).use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    // An aggregate without GROUP BY yields one row even on an empty table, where
                    // COUNT is 0; the 0 fallback covers a cursor with no row. The Long count is
                    // narrowed to Int.
                    if (cursor.moveToNext()) cursor.getLong(0).toInt() else 0
                }
            }
            // Returns every ad_load row with date_time below key as AdLoad objects, in the order
            // SQLite yields them since there is no ORDER BY. No match gives an empty list, never
            // null.
            2 -> {
                val _stmt = p1 as Statement
                _stmt.query("SELECT * FROM ad_load WHERE date_time < ?").use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val typeIndex = getColumnIndexOrThrow(cursor, "type")
                    val platformIndex = getColumnIndexOrThrow(cursor, "platform")
                    val sourceIndex = getColumnIndexOrThrow(cursor, "source")
                    val revenueIndex = getColumnIndexOrThrow(cursor, "revenue")
                    val timestampIndex = getColumnIndexOrThrow(cursor, "timestamp")
                    val dateTimeIndex = getColumnIndexOrThrow(cursor, "date_time")

                    val result = mutableListOf<AdLoad>()
                    while (cursor.moveToNext()) {
                        result.add(
                            AdLoad(
                                id = cursor.getLong(idIndex),
                                type = cursor.getLong(typeIndex).toInt(),
                                platform = cursor.getLong(platformIndex).toInt(),
                                source = cursor.getLong(sourceIndex).toInt(),
                                revenue = cursor.getDouble(revenueIndex),
                                timestamp = cursor.getLong(timestampIndex),
                                dateTime = cursor.getLong(dateTimeIndex),
                            ),
                        )
                    }
                    result
                }
            }
            // Purges ad_load rows whose timestamp is strictly below key, comparing timestamp where
            // the two branches above filter on date_time. A row with timestamp equal to key
            // survives, so key 1000 deletes 999 and keeps 1000.
            3 -> {
                val _stmt = p1 as Statement
                _stmt.query("DELETE FROM ad_load WHERE timestamp < ?").use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    // Stepping the prepared statement once is what runs the DELETE in SQLite; the
                    // returned Boolean carries no row and is discarded, and the branch yields Unit
                    // like every other write.
                    cursor.moveToNext()
                    Unit
                }
            }
            // Deletes the cities row whose unique_id equals key, matching unique_id rather than
            // the id column that branch 6 uses.
            4 -> {
                val _stmt = p1 as Statement
                _stmt.query("DELETE FROM cities WHERE unique_id = ?").use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    cursor.moveToNext()
                    Unit
                }
            }
            // Looks up a city by unique_id and maps the first match to CityLocation, or returns
            // null. With no ORDER BY or LIMIT, if several rows shared a unique_id only the first
            // one SQLite returns would be used.
            5 -> {
                val _stmt = p1 as Statement
                _stmt.query("SELECT * FROM cities WHERE unique_id = ?").use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val uniqueIdIndex = getColumnIndexOrThrow(cursor, "unique_id")
                    val latIndex = getColumnIndexOrThrow(cursor, "lat")
                    val lonIndex = getColumnIndexOrThrow(cursor, "lon")
                    val countryIndex = getColumnIndexOrThrow(cursor, "country")
                    val timezoneIndex = getColumnIndexOrThrow(cursor, "timezone")
                    val zipCodeIndex = getColumnIndexOrThrow(cursor, "zip_code")
                    val regionIndex = getColumnIndexOrThrow(cursor, "region")
                    val adminIndex = getColumnIndexOrThrow(cursor, "admin")
                    val subAdminIndex = getColumnIndexOrThrow(cursor, "sub_admin")
                    val locationIndex = getColumnIndexOrThrow(cursor, "location")
                    val subLocationIndex = getColumnIndexOrThrow(cursor, "sub_location")
                    val isFollowIndex = getColumnIndexOrThrow(cursor, "is_follow")
                    val isLocationIndex = getColumnIndexOrThrow(cursor, "is_location")
                    val sortOrderIndex = getColumnIndexOrThrow(cursor, "sort_order")

                    // is_follow and is_location are stored as integers; any non-zero value, such
                    // as 1 or 2, becomes true and only 0 becomes false.
                    if (cursor.moveToNext()) {
                        CityLocation.row(
                            id = cursor.getLong(idIndex),
                            uniqueId = cursor.getLong(uniqueIdIndex),
                            lat = cursor.getDouble(latIndex),
                            lon = cursor.getDouble(lonIndex),
                            country = cursor.getString(countryIndex),
                            timezone = cursor.getString(timezoneIndex),
                            zipCode = cursor.getString(zipCodeIndex),
                            region = cursor.getString(regionIndex),
                            admin = cursor.getString(adminIndex),
                            subAdmin = cursor.getString(subAdminIndex),
                            location = cursor.getString(locationIndex),
                            subLocation = cursor.getString(subLocationIndex),
                            isFollow = cursor.getLong(isFollowIndex).toInt() != 0,
                            isLocation = cursor.getLong(isLocationIndex).toInt() != 0,
                            sortOrder = cursor.getLong(sortOrderIndex).toInt(),
                        )
                    } else {
                        null
                    }
                }
            }
            // Same mapping as branch 5 but keyed on the id column. The two ids of a city are
            // different columns, so a unique_id passed here finds a different row or none.
            6 -> {
                val _stmt = p1 as Statement
                _stmt.query(
                    "SELECT * FROM cities WHERE id = ?"
                ).use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val uniqueIdIndex = getColumnIndexOrThrow(cursor, "unique_id")
                    val latIndex = getColumnIndexOrThrow(cursor, "lat")
                    val lonIndex = getColumnIndexOrThrow(cursor, "lon")
                    val countryIndex = getColumnIndexOrThrow(cursor, "country")
                    val timezoneIndex = getColumnIndexOrThrow(cursor, "timezone")
                    val zipCodeIndex = getColumnIndexOrThrow(cursor, "zip_code")
                    val regionIndex = getColumnIndexOrThrow(cursor, "region")
                    val adminIndex = getColumnIndexOrThrow(cursor, "admin")
                    val subAdminIndex = getColumnIndexOrThrow(cursor, "sub_admin")
                    val locationIndex = getColumnIndexOrThrow(cursor, "location")
                    val subLocationIndex = getColumnIndexOrThrow(cursor, "sub_location")
                    val isFollowIndex = getColumnIndexOrThrow(cursor, "is_follow")
                    val isLocationIndex = getColumnIndexOrThrow(cursor, "is_location")
                    val sortOrderIndex = getColumnIndexOrThrow(cursor, "sort_order")

                    if (cursor.moveToNext()) {
                        CityLocation.row(
                            id = cursor.getLong(idIndex),
                            uniqueId = cursor.getLong(uniqueIdIndex),
                            lat = cursor.getDouble(latIndex),
                            lon = cursor.getDouble(lonIndex),
                            country = cursor.getString(countryIndex),
                            timezone = cursor.getString(timezoneIndex),
                            zipCode = cursor.getString(zipCodeIndex),
                            region = cursor.getString(regionIndex),
                            admin = cursor.getString(adminIndex),
                            subAdmin = cursor.getString(subAdminIndex),
                            location = cursor.getString(locationIndex),
                            subLocation = cursor.getString(subLocationIndex),
                            isFollow = cursor.getLong(isFollowIndex).toInt() != 0,
                            isLocation = cursor.getLong(isLocationIndex).toInt() != 0,
                            sortOrder = cursor.getLong(sortOrderIndex).toInt(),
                        )
                    } else {
                        null
                    }
                }
            }
            // Removes the update_time row for one city; branch 8 reads that row and branch 9
            // purges such rows by age.
            7 -> {
                val _stmt = p1 as Statement
                _stmt.query("DELETE FROM update_time WHERE city_id = ?").use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    cursor.moveToNext()
                    Unit
                }
            }
            // Reads the update_time row for city_id = key into a ResponseRow built by its
            // constructor. alarm, realtime, daily and hourly are kept as Long values, while origin
            // is narrowed to Int.
            8 -> {
                val _stmt = p1 as Statement
                _stmt.query("select * from update_time where city_id = ?").use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    val cityIdIndex = getColumnIndexOrThrow(cursor, "city_id")
                    val latIndex = getColumnIndexOrThrow(cursor, "lat")
                    val lonIndex = getColumnIndexOrThrow(cursor, "lon")
                    val alarmIndex = getColumnIndexOrThrow(cursor, "alarm")
                    val realtimeIndex = getColumnIndexOrThrow(cursor, "realtime")
                    val dailyIndex = getColumnIndexOrThrow(cursor, "daily")
                    val hourlyIndex = getColumnIndexOrThrow(cursor, "hourly")
                    val originIndex = getColumnIndexOrThrow(cursor, "origin")
                    val timestampIndex = getColumnIndexOrThrow(cursor, "timestamp")

                    // Without a LIMIT, if more than one row matched, only the first returned is
                    // mapped; no row gives null.
                    if (cursor.moveToNext()) {
                        ResponseRow(
                            cityId = cursor.getLong(cityIdIndex),
                            lat = cursor.getDouble(latIndex),
                            lon = cursor.getDouble(lonIndex),
                            alarm = cursor.getLong(alarmIndex),
                            realtime = cursor.getLong(realtimeIndex),
                            daily = cursor.getLong(dailyIndex),
                            hourly = cursor.getLong(hourlyIndex),
                            origin = cursor.getLong(originIndex).toInt(),
                            timestamp = cursor.getLong(timestampIndex),
                        )
                    } else {
                        null
                    }
                }
            }
            // Deletes update_time rows with timestamp below key. With key 500, a row stamped 499
            // goes and one stamped 500 stays.
            9 -> {
                val _stmt = p1 as Statement
                _stmt.query("DELETE FROM update_time WHERE timestamp < ?").use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    cursor.moveToNext()
                    Unit
                }
            }
            // Clears every weather_air row for the city, not only the newest one that branch 11
            // reads.
            10 -> {
                val _stmt = p1 as Statement
                _stmt.query("DELETE FROM weather_air WHERE city_id = ?").use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    cursor.moveToNext()
                    Unit
                }
            }
            // Returns the newest air-quality row for the city. Rows are sorted by timestamp
            // descending and only the first is kept, so of rows stamped 10 and 20 the one at 20 is
            // returned.
            11 -> {
                val _stmt = p1 as Statement
                _stmt.query(
                    "SELECT * FROM weather_air WHERE city_id = ? ORDER BY timestamp DESC LIMIT 1",
                ).use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    val cityIdIndex = getColumnIndexOrThrow(cursor, "city_id")
                    val aqiIndex = getColumnIndexOrThrow(cursor, "aqi")
                    val coIndex = getColumnIndexOrThrow(cursor, "co")
                    val no2Index = getColumnIndexOrThrow(cursor, "no2")
                    val o3Index = getColumnIndexOrThrow(cursor, "o3")
                    val so2Index = getColumnIndexOrThrow(cursor, "so2")
                    val pm10Index = getColumnIndexOrThrow(cursor, "pm10")
                    val pm25Index = getColumnIndexOrThrow(cursor, "pm25")
                    val pm25ForecastIndex = getColumnIndexOrThrow(cursor, "pm25_forecast")
                    val pm10ForecastIndex = getColumnIndexOrThrow(cursor, "pm10_forecast")
                    val o3ForecastIndex = getColumnIndexOrThrow(cursor, "o3_forecast")
                    val timestampIndex = getColumnIndexOrThrow(cursor, "timestamp")
                    val updateTimeIndex = getColumnIndexOrThrow(cursor, "update_time")
                    val sourceIndex = getColumnIndexOrThrow(cursor, "source")

                    // aqi is read without an isNull check while the pollutant columns map NULL to
                    // null; the three forecast columns are text passed to ForecastConverter.toList
                    // to become lists.
                    if (cursor.moveToNext()) {
                        AirQualityForecast.row(
                            cityId = cursor.getLong(cityIdIndex),
                            aqi = cursor.getLong(aqiIndex).toInt(),
                            co = if (cursor.isNull(coIndex)) null else cursor.getLong(coIndex).toInt(),
                            no2 = if (cursor.isNull(no2Index)) null else cursor.getLong(no2Index).toInt(),
                            o3 = if (cursor.isNull(o3Index)) null else cursor.getLong(o3Index).toInt(),
                            so2 = if (cursor.isNull(so2Index)) null else cursor.getLong(so2Index).toInt(),
                            pm10 = if (cursor.isNull(pm10Index)) null else cursor.getLong(pm10Index).toInt(),
                            pm25 = if (cursor.isNull(pm25Index)) null else cursor.getLong(pm25Index).toInt(),
                            pm25Forecast = ForecastConverter.toList(cursor.getString(pm25ForecastIndex)),
                            pm10Forecast = ForecastConverter.toList(cursor.getString(pm10ForecastIndex)),
                            o3Forecast = ForecastConverter.toList(cursor.getString(o3ForecastIndex)),
                            timestamp = cursor.getLong(timestampIndex),
                            updateTime = cursor.getLong(updateTimeIndex),
                            source = cursor.getString(sourceIndex),
                        )
                    } else {
                        null
                    }
                }
            }
            // Age purge for weather_air keyed on update_time, not timestamp, so whether a row goes
            // depends on when it was last updated rather than on the time it reports.
            12 -> {
                val _stmt = p1 as Statement
                _stmt.query("DELETE FROM weather_air WHERE update_time < ?").use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    cursor.moveToNext()
                    Unit
                }
            }
            // Deletes every alarm row for the city in all languages, whereas branches 14 and 15
            // touch only the default language.
            13 -> {
                val _stmt = p1 as Statement
                _stmt.query("DELETE FROM weather_alarm WHERE city_id = ?").use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    cursor.moveToNext()
                    Unit
                }
            }
            // Loads the first default-language alarm row for the city and decodes its alarms
            // column from JSON into a list; no row returns null.
            14 -> {
                val _stmt = p1 as Statement
                _stmt.query(
                    "\n        SELECT * FROM weather_alarm \n        WHERE city_id = ? AND language = \"default\"\n        LIMIT 1\n    ",
                ).use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    val cityIdIndex = getColumnIndexOrThrow(cursor, "city_id")
                    val alarmsIndex = getColumnIndexOrThrow(cursor, "alarms")
                    val isReadIndex = getColumnIndexOrThrow(cursor, "is_read")
                    val isNotifyIndex = getColumnIndexOrThrow(cursor, "is_notify")
                    val languageIndex = getColumnIndexOrThrow(cursor, "language")
                    val updateTimeIndex = getColumnIndexOrThrow(cursor, "update_time")
                    val uniqueKeyIndex = getColumnIndexOrThrow(cursor, "unique_key")

                    if (cursor.moveToNext()) {
                        val cityId = cursor.getLong(cityIdIndex)
                        // A parse failure is printed with its stack trace and becomes null; that
                        // null, or a null returned by Gson itself, turns into an empty list, so
                        // alarms is never null in the result.
                        val alarms = try {
                            JsonUtils2.gson.fromJson<List<Any>?>(
                                cursor.getString(alarmsIndex),
                                EventListTypeToken().type,
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        } ?: emptyList()
                        // isRead becomes true for any non-zero integer, while isNotify keeps the
                        // raw integer narrowed to Int.
                        WeatherAlerts(
                            language = cursor.getString(languageIndex),
                            cityId = cityId,
                            updateTime = cursor.getLong(updateTimeIndex),
                            alarms = alarms,
                            uniqueKey = cursor.getString(uniqueKeyIndex),
                            isRead = cursor.getLong(isReadIndex).toInt() != 0,
                            isNotify = cursor.getLong(isNotifyIndex).toInt(),
                        )
                    } else {
                        null
                    }
                }
            }
            // Marks as read every default-language alarm row for the city. There is no LIMIT, so
            // all matching rows change, and rows in other languages keep their is_read value.
            15 -> {
                val _stmt = p1 as Statement
                _stmt.query(
                    "\n        UPDATE weather_alarm SET is_read = 1 \n        WHERE city_id = ? \n        AND language = \"default\"\n    ",
                ).use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    // The UPDATE runs when the statement is stepped, as with the deletes; it
                    // yields no row, and the number of changed rows is not returned.
                    cursor.moveToNext()
                    Unit
                }
            }
            // Purges alarm rows whose update_time is strictly below key, across every city and
            // language.
            16 -> {
                val _stmt = p1 as Statement
                _stmt.query("DELETE FROM weather_alarm WHERE update_time < ?").use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    cursor.moveToNext()
                    Unit
                }
            }
            // Removes all daily forecast rows for the city.
            17 -> {
                val _stmt = p1 as Statement
                _stmt.query("DELETE FROM weather_daily WHERE city_id = ?").use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    cursor.moveToNext()
                    Unit
                }
            }
            // Finds the batch_id of the city's daily row with the latest event_time; when two rows
            // share that event_time, SQLite decides which one comes first.
            18 -> {
                val _stmt = p1 as Statement
                _stmt.query(
                    "\n        SELECT batch_id FROM weather_daily \n        WHERE city_id = ?\n        ORDER BY event_time DESC\n        LIMIT 1\n    ",
                ).use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    // Column 0 is batch_id, the only selected column. The result is null both when
                    // the city has no daily rows and when the newest row's batch_id is NULL;
                    // checking isNull first keeps a NULL from being read as a number.
                    if (cursor.moveToNext() && !cursor.isNull(0)) cursor.getLong(0) else null
                }
            }
            // Age purge for weather_daily by update_time; a row whose update_time equals key is
            // kept.
            19 -> {
                val _stmt = p1 as Statement
                _stmt.query("DELETE FROM weather_daily WHERE update_time < ?").use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    cursor.moveToNext()
                    Unit
                }
            }
            // Hourly counterpart of branch 18, returning the batch_id of the city's latest hourly
            // row by event_time.
            20 -> {
                val _stmt = p1 as Statement
                _stmt.query(
                    "\n        SELECT batch_id FROM weather_hourly \n        WHERE city_id = ? \n        ORDER BY event_time DESC \n        LIMIT 1\n    ",
                ).use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    // Same null rule as the daily lookup: no row and a NULL batch_id both give
                    // null, so the two cases look the same to the caller.
                    if (cursor.moveToNext() && !cursor.isNull(0)) cursor.getLong(0) else null
                }
            }
            // Removes all hourly rows for the city.
            21 -> {
                val _stmt = p1 as Statement
                _stmt.query("DELETE FROM weather_hourly WHERE city_id = ?").use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    cursor.moveToNext()
                    Unit
                }
            }
            // Age purge for weather_hourly by update_time, strictly below key.
            22 -> {
                val _stmt = p1 as Statement
                _stmt.query("DELETE FROM weather_hourly WHERE update_time < ?").use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    cursor.moveToNext()
                    Unit
                }
            }
            // Removes every rainfall row stored for the city.
            23 -> {
                val _stmt = p1 as Statement
                _stmt.query("DELETE FROM weather_rainfall WHERE city_id = ?").use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    cursor.moveToNext()
                    Unit
                }
            }
            // Loads the first rainfall row for the city. The rainfall column is JSON text decoded
            // into a list of doubles; no row returns null.
            24 -> {
                val _stmt = p1 as Statement
                _stmt.query(
                    "\n        SELECT * FROM weather_rainfall \n        WHERE city_id = ?\n        LIMIT 1\n    ",
                ).use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    val cityIdIndex = getColumnIndexOrThrow(cursor, "city_id")
                    val rainfallIndex = getColumnIndexOrThrow(cursor, "rainfall")
                    val isNotifyIndex = getColumnIndexOrThrow(cursor, "is_notify")
                    val updateTimeIndex = getColumnIndexOrThrow(cursor, "update_time")

                    if (cursor.moveToNext()) {
                        WeatherRainfall(
                            cityId = cursor.getLong(cityIdIndex),
                            rainfall = if (cursor.isNull(rainfallIndex)) {
                                // A NULL column yields null, while text that fails to parse, or
                                // that Gson turns into null, yields an empty list. So null means
                                // nothing was stored, and an empty list may mean the stored text
                                // could not be decoded.
                                null
                            } else {
                                try {
                                    JsonUtils2.gson.fromJson<List<Double>?>(
                                        cursor.getString(rainfallIndex),
                                        DoubleListTypeToken().type,
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                } ?: emptyList()
                            },
                            isNotify = cursor.getLong(isNotifyIndex).toInt() != 0,
                            updateTime = cursor.getLong(updateTimeIndex),
                        )
                    } else {
                        null
                    }
                }
            }
            // The realtime lookup lives in its own method, which the secondary constructor also
            // reaches by fixing id 25.
            25 -> loadRealtime(p1)
            // Deletes the city's weather_realtime row, the one loadRealtime reads.
            26 -> {
                val _stmt = p1 as Statement
                _stmt.query(
                    "DELETE FROM weather_realtime WHERE city_id = ?",
                ).use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    cursor.moveToNext()
                    Unit
                }
            }
            else -> {
                // Reached by id 27 and by any id not listed above. It purges realtime rows whose
                // update_time is below key; for example, key 2000 removes a row updated at 1999
                // and keeps one updated at 2000.
                val _stmt = p1 as Statement
                _stmt.query(
                    "DELETE FROM weather_realtime WHERE update_time < ?",
                ).use { cursor ->
                    cursor.bindLong(1, key.toLong())
                    cursor.moveToNext()
                    Unit
                }
            }
        }
}
