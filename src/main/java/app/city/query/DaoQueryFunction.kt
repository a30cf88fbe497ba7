/*
 * Runs one of four fixed SQL reads on a Room SQLite connection and turns the rows into Kotlin
 * values, picked by an index given at construction. Index 0 counts and index 1 lists ad_load rows
 * over a half-open date_time range; index 2 reads weather_daily and every other index reads
 * weather_hourly, each filtered by city id and batch id. The object is a one-argument function, so
 * it can be passed as the body of a blocking database call that supplies the connection, as
 * AdLoadDao does through performBlocking; the caller then casts the Any? result to an Int or a
 * list. Each branch prepares, binds, reads and closes its own statement, so an instance keeps
 * nothing between calls but its three constructor values.
 */
package app.city.query

import androidx.room.util.getColumnIndexOrThrow
import app.units.RainfallUnit
import app.units.TemperatureUnit
import app.units.WindSpeedUnit
import ads.AdLoad
import androidx.sqlite.SQLiteStatement as Cursor2
import storage.sqlite.*
import androidx.sqlite.SQLiteConnection as Statement
import weather.DailyWeather
import weather.HourlyWeather

/**
 * Both Long values are bound, in order, to the first and second placeholder of the chosen SQL. For
 * the ad_load queries firstArg is the inclusive lower date_time and secondArg the exclusive upper
 * one, which is why AdLoadDao passes (since, before) even though its own methods take (before,
 * since). For the weather queries firstArg is the city id and secondArg the batch id.
 */
class DaoQueryFunction(
    private val firstArg: Long,
    private val secondArg: Long,
    private val queryIndex: Int
) : Function1<Any?, Any?> {
    /**
     * p1 must be an androidx.sqlite connection; any other value fails the cast with
     * ClassCastException before any SQL runs. The Any? return type lets every branch share one
     * signature: an Int for index 0, a list of ads.AdLoad for 1, a List<DailyWeather> for 2 and a
     * List<HourlyWeather> otherwise.
     */
    public override fun invoke(p1: Any?): Any? {
        // The index is fixed at construction, so one instance always runs the same query; values
        // other than 0, 1 and 2, such as 3 or -1, all reach the hourly weather branch.
        when (queryIndex) {
            // Counts distinct date_time values, not rows: three rows with date_time 100, 100 and
            // 250 and a range of [100, 300) give 2.
            0 -> {
                val _connection: Statement = p1 as Statement
                // The bounds are half-open: with firstArg 1000 and secondArg 2000 a row at 1000 is
                // counted and a row at 2000 is not. The newlines and spaces inside the string do
                // not change the SQL.
                val _sql: String =
                    "\n        SELECT COUNT(DISTINCT date_time) \n        FROM ad_load \n        WHERE date_time >= ? AND date_time < ?\n    "
                // The statement is prepared before the try, so the finally block only ever closes
                // a statement that was actually opened.
                val _stmt: Cursor2 = _connection.query(_sql)
                try {
                    // SQLite placeholders are numbered from 1, so the first ? takes firstArg and
                    // the second takes secondArg; swapping them would make the range empty
                    // whenever firstArg is below secondArg.
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, firstArg)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, secondArg)
                    val _result: Int
                    // A COUNT aggregate yields one row even when no ad_load row matches, and that
                    // row holds 0; the else branch covers only a step that finds no row at all.
                    if (_stmt.moveToNext()) {
                        // The count is read as a Long from column 0 and narrowed with toInt, which
                        // keeps only the low 32 bits of a count above Int.MAX_VALUE.
                        _result = _stmt.getLong(0).toInt()
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    // Closing in finally releases the prepared statement on the normal return and
                    // on any exception raised while binding or reading.
                    _stmt.close()
                }
            }
            // Lists the ad_load rows of the same half-open date_time range that branch 0 counts,
            // with the same order of bound values.
            1 -> {
                val _connection_1: Statement = p1 as Statement
                // Rows are sorted by date_time, and rows with equal date_time by timestamp, so two
                // loads sharing date_time 500 with timestamps 20 and 10 come out as 10, then 20;
                // SELECT * supplies every column that the name lookups below expect.
                val _sql_1: String =
                    "\n        SELECT * FROM ad_load \n        WHERE date_time >= ? AND date_time < ?\n        ORDER BY date_time ASC, timestamp ASC\n    "
                val _stmt_1: Cursor2 = _connection_1.query(_sql_1)
                try {
                    var _argIndex_1: Int = 1
                    _stmt_1.bindLong(_argIndex_1, firstArg)
                    _argIndex_1 = 2
                    _stmt_1.bindLong(_argIndex_1, secondArg)
                    // Column positions are looked up by name once, before the loop, and reused for
                    // every row; getColumnIndexOrThrow throws if a name is missing, so a table
                    // lacking any of these seven columns fails here rather than partway through
                    // the rows.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt_1, "id")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt_1, "type")
                    val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt_1, "platform")
                    val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt_1, "source")
                    val _columnIndexOfRevenue: Int = getColumnIndexOrThrow(_stmt_1, "revenue")
                    val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt_1, "timestamp")
                    val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt_1, "date_time")
                    // A range with no rows yields an empty list, never null.
                    val _result_1: MutableList<AdLoad> = ArrayList<AdLoad>()
                    while (_stmt_1.moveToNext()) {
                        val _item: AdLoad
                        val _tmpId: Long = _stmt_1.getLong(_columnIndexOfId)
                        // type, platform and source are stored as integers and narrowed to Int,
                        // and revenue is read as a Double; none of the seven ad_load columns is
                        // tested with isNull, unlike the nullable weather columns below.
                        val _tmpType: Int = _stmt_1.getLong(_columnIndexOfType).toInt()
                        val _tmpPlatform: Int = _stmt_1.getLong(_columnIndexOfPlatform).toInt()
                        val _tmpSource: Int = _stmt_1.getLong(_columnIndexOfSource).toInt()
                        val _tmpRevenue: Double = _stmt_1.getDouble(_columnIndexOfRevenue)
                        val _tmpTimestamp: Long = _stmt_1.getLong(_columnIndexOfTimestamp)
                        val _tmpDateTime: Long = _stmt_1.getLong(_columnIndexOfDateTime)
                        // The seven values are passed by position, so their order here must follow
                        // the AdLoad constructor's parameter order.
                        _item = AdLoad(
                            _tmpId, _tmpType, _tmpPlatform,
                            _tmpSource, _tmpRevenue, _tmpTimestamp, _tmpDateTime
                        )
                        _result_1.add(_item)
                    }
                    // Returns a list of ads.AdLoad typed as Any?; AdLoadDao casts it back and maps
                    // each element to stats.AdLoad.
                    return _result_1
                } finally {
                    _stmt_1.close()
                }
            }
            // Reads the daily weather rows of one city and one batch with ascending event_time;
            // both filters are equality tests, so a city and batch pair that no row holds gives an
            // empty list.
            2 -> {
                val _connection_2: Statement = p1 as Statement
                val _sql_2: String =
                    "\n        SELECT * FROM weather_daily \n        WHERE city_id = ? AND batch_id = ? \n        ORDER BY event_time ASC\n    "
                val _stmt_2: Cursor2 = _connection_2.query(_sql_2)
                try {
                    var _argIndex_2: Int = 1
                    // Here the first placeholder is the city id and the second the batch id,
                    // matching the order of the WHERE clause.
                    _stmt_2.bindLong(_argIndex_2, firstArg)
                    _argIndex_2 = 2
                    _stmt_2.bindLong(_argIndex_2, secondArg)
                    // Twenty-nine column positions are resolved before the loop, one per
                    // DailyWeather constructor argument; every name, including mxn_apparent_temp,
                    // must match the table exactly or the lookup throws.
                    val _columnIndexOfCityId: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "city_id"
                    )
                    val _columnIndexOfMinTemp: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "min_temp"
                    )
                    val _columnIndexOfMaxTemp: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "max_temp"
                    )
                    val _columnIndexOfTempUnit: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "temp_unit"
                    )
                    val _columnIndexOfRainfallProb: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "rainfall_prob"
                    )
                    val _columnIndexOfMinApparentTemp: Int =
                        getColumnIndexOrThrow(
                            _stmt_2,
                            "min_apparent_temp"
                        )
                    val _columnIndexOfMxnApparentTemp: Int =
                        getColumnIndexOrThrow(
                            _stmt_2,
                            "mxn_apparent_temp"
                        )
                    val _columnIndexOfApparentTempUnit: Int =
                        getColumnIndexOrThrow(
                            _stmt_2,
                            "apparent_temp_unit"
                        )
                    val _columnIndexOfMinHumidity: Int =
                        getColumnIndexOrThrow(
                            _stmt_2,
                            "min_humidity"
                        )
                    val _columnIndexOfMaxHumidity: Int =
                        getColumnIndexOrThrow(
                            _stmt_2,
                            "max_humidity"
                        )
                    val _columnIndexOfMinWindSpeed: Int =
                        getColumnIndexOrThrow(
                            _stmt_2,
                            "min_wind_speed"
                        )
                    val _columnIndexOfMaxWindSpeed: Int =
                        getColumnIndexOrThrow(
                            _stmt_2,
                            "max_wind_speed"
                        )
                    val _columnIndexOfWindSpeedUnit: Int =
                        getColumnIndexOrThrow(
                            _stmt_2,
                            "wind_speed_unit"
                        )
                    val _columnIndexOfWindDirection: Int =
                        getColumnIndexOrThrow(
                            _stmt_2,
                            "wind_direction"
                        )
                    val _columnIndexOfSunriseLocal: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "sunrise_local"
                    )
                    val _columnIndexOfSunsetLocal: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "sunset_local"
                    )
                    val _columnIndexOfSunrise: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "sunrise"
                    )
                    val _columnIndexOfSunset: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "sunset"
                    )
                    val _columnIndexOfMoonPhase: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "moon_phase"
                    )
                    val _columnIndexOfMoonrise: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "moonrise"
                    )
                    val _columnIndexOfMoonset: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "moonset"
                    )
                    val _columnIndexOfOpenCode: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "open_code"
                    )
                    val _columnIndexOfAccuCode: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "accu_code"
                    )
                    val _columnIndexOfEventTime: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "event_time"
                    )
                    val _columnIndexOfRainfall: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "rainfall"
                    )
                    val _columnIndexOfRainfallUnit: Int =
                        getColumnIndexOrThrow(
                            _stmt_2,
                            "rainfall_unit"
                        )
                    val _columnIndexOfUvi: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "uvi"
                    )
                    val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "update_time"
                    )
                    val _columnIndexOfBatchId: Int = getColumnIndexOrThrow(
                        _stmt_2,
                        "batch_id"
                    )
                    // Filled one element per row in the order the query returns them, so the list
                    // keeps the ascending event_time order.
                    val _result_2: MutableList<DailyWeather> = ArrayList<DailyWeather>()
                    // Each step reads one row into a new DailyWeather; when the batch has no rows
                    // the loop body never runs.
                    while (_stmt_2.moveToNext()) {
                        val _item_1: DailyWeather
                        // city_id is read straight as a Long; it is one of the columns taken
                        // without a null test.
                        val _tmpCityId: Long = _stmt_2.getLong(_columnIndexOfCityId)
                        // Each nullable column is tested with isNull before it is read, so a NULL
                        // min_temp becomes a Kotlin null rather than a number.
                        val _tmpMinTemp: Double? = if (_stmt_2.isNull(_columnIndexOfMinTemp)) {
                            null
                        } else {
                            _stmt_2.getDouble(_columnIndexOfMinTemp)
                        }
                        val _tmpMaxTemp: Double? = if (_stmt_2.isNull(_columnIndexOfMaxTemp)) {
                            null
                        } else {
                            _stmt_2.getDouble(_columnIndexOfMaxTemp)
                        }
                        // Unit columns hold the enum ordinal: a stored 1 becomes
                        // TemperatureUnit.entries[1]. A stored value outside the enum's range
                        // makes List.get throw IndexOutOfBoundsException, and reordering or
                        // removing constants changes what existing rows decode to.
                        val _tmpTempUnit: TemperatureUnit =
                            TemperatureUnit.entries.get(
                                _stmt_2.getLong(_columnIndexOfTempUnit).toInt()
                            )
                        val _tmpRainfallProb: Double? =
                            if (_stmt_2.isNull(_columnIndexOfRainfallProb)) {
                                null
                            } else {
                                _stmt_2.getDouble(_columnIndexOfRainfallProb)
                            }
                        val _tmpMinApparentTemp: Double? =
                            if (_stmt_2.isNull(_columnIndexOfMinApparentTemp)) {
                                null
                            } else {
                                _stmt_2.getDouble(_columnIndexOfMinApparentTemp)
                            }
                        val _tmpMxnApparentTemp: Double? =
                            if (_stmt_2.isNull(_columnIndexOfMxnApparentTemp)) {
                                null
                            } else {
                                _stmt_2.getDouble(_columnIndexOfMxnApparentTemp)
                            }
                        // apparent_temp_unit is decoded through the same ordinal lookup as
                        // temp_unit, and separately from it, so the two units of a row may differ.
                        val _tmpApparentTempUnit: TemperatureUnit =
                            TemperatureUnit.entries.get(
                                _stmt_2.getLong(
                                    _columnIndexOfApparentTempUnit
                                ).toInt()
                            )
                        val _tmpMinHumidity: Double? =
                            if (_stmt_2.isNull(_columnIndexOfMinHumidity)) {
                                null
                            } else {
                                _stmt_2.getDouble(_columnIndexOfMinHumidity)
                            }
                        val _tmpMaxHumidity: Double? =
                            if (_stmt_2.isNull(_columnIndexOfMaxHumidity)) {
                                null
                            } else {
                                _stmt_2.getDouble(_columnIndexOfMaxHumidity)
                            }
                        val _tmpMinWindSpeed: Double? =
                            if (_stmt_2.isNull(_columnIndexOfMinWindSpeed)) {
                                null
                            } else {
                                _stmt_2.getDouble(_columnIndexOfMinWindSpeed)
                            }
                        val _tmpMaxWindSpeed: Double? =
                            if (_stmt_2.isNull(_columnIndexOfMaxWindSpeed)) {
                                null
                            } else {
                                _stmt_2.getDouble(_columnIndexOfMaxWindSpeed)
                            }
                        // wind_speed_unit is decoded by ordinal through WindSpeedUnit.entries and
                        // throws on an out-of-range stored value, as the temperature units do.
                        val _tmpWindSpeedUnit: WindSpeedUnit =
                            WindSpeedUnit.entries.get(
                                _stmt_2.getLong(
                                    _columnIndexOfWindSpeedUnit
                                ).toInt()
                            )
                        // Daily wind direction is read as an integer and narrowed to Int, whereas
                        // the hourly branch reads its wind_direction column as a Double.
                        val _tmpWindDirection: Int? =
                            if (_stmt_2.isNull(_columnIndexOfWindDirection)) {
                                null
                            } else {
                                _stmt_2.getLong(_columnIndexOfWindDirection).toInt()
                            }
                        // The four sunrise and sunset columns are kept as nullable text, passed
                        // through unchanged.
                        val _tmpSunriseLocal: String? =
                            if (_stmt_2.isNull(_columnIndexOfSunriseLocal)) {
                                null
                            } else {
                                _stmt_2.getString(_columnIndexOfSunriseLocal)
                            }
                        val _tmpSunsetLocal: String? =
                            if (_stmt_2.isNull(_columnIndexOfSunsetLocal)) {
                                null
                            } else {
                                _stmt_2.getString(_columnIndexOfSunsetLocal)
                            }
                        val _tmpSunrise: String? = if (_stmt_2.isNull(_columnIndexOfSunrise)) {
                            null
                        } else {
                            _stmt_2.getString(_columnIndexOfSunrise)
                        }
                        val _tmpSunset: String? = if (_stmt_2.isNull(_columnIndexOfSunset)) {
                            null
                        } else {
                            _stmt_2.getString(_columnIndexOfSunset)
                        }
                        // moon_phase, moonrise and moonset are read with no isNull test and go
                        // into non-null parameters, as do event_time, update_time and batch_id
                        // below.
                        val _tmpMoonPhase: Double = _stmt_2.getDouble(_columnIndexOfMoonPhase)
                        val _tmpMoonrise: String = _stmt_2.getString(_columnIndexOfMoonrise)
                        val _tmpMoonset: String = _stmt_2.getString(_columnIndexOfMoonset)
                        val _tmpOpenCode: String? = if (_stmt_2.isNull(_columnIndexOfOpenCode)) {
                            null
                        } else {
                            _stmt_2.getString(_columnIndexOfOpenCode)
                        }
                        // accu_code is stored as an integer and narrowed to Int, while open_code
                        // above is text; both may be null.
                        val _tmpAccuCode: Int? = if (_stmt_2.isNull(_columnIndexOfAccuCode)) {
                            null
                        } else {
                            _stmt_2.getLong(_columnIndexOfAccuCode).toInt()
                        }
                        // event_time is the ordering column of this query and is read as a
                        // non-null String.
                        val _tmpEventTime: String = _stmt_2.getString(_columnIndexOfEventTime)
                        val _tmpRainfall: Double? = if (_stmt_2.isNull(_columnIndexOfRainfall)) {
                            null
                        } else {
                            _stmt_2.getDouble(_columnIndexOfRainfall)
                        }
                        // rainfall_unit is decoded by ordinal through RainfallUnit.entries, in the
                        // same way as the temperature and wind speed units.
                        val _tmpRainfallUnit: RainfallUnit =
                            RainfallUnit.entries.get(
                                _stmt_2.getLong(_columnIndexOfRainfallUnit).toInt()
                            )
                        val _tmpUvIndex: Double? = if (_stmt_2.isNull(_columnIndexOfUvi)) {
                            null
                        } else {
                            _stmt_2.getDouble(_columnIndexOfUvi)
                        }
                        val _tmpUpdateTime: Long = _stmt_2.getLong(_columnIndexOfUpdateTime)
                        // batch_id is read back even though every returned row matched the bound
                        // batch id, so each element carries the value it was selected by.
                        val _tmpBatchId: Long = _stmt_2.getLong(_columnIndexOfBatchId)
                        // Arguments are passed by position, so this list must follow the
                        // DailyWeather constructor's parameter order; adding a column means adding
                        // both a lookup above and an argument here.
                        _item_1 = DailyWeather(
                            _tmpCityId, _tmpMinTemp, _tmpMaxTemp, _tmpTempUnit,
                            _tmpRainfallProb, _tmpMinApparentTemp, _tmpMxnApparentTemp, _tmpApparentTempUnit,
                            _tmpMinHumidity, _tmpMaxHumidity, _tmpMinWindSpeed, _tmpMaxWindSpeed,
                            _tmpWindSpeedUnit, _tmpWindDirection, _tmpSunriseLocal, _tmpSunsetLocal,
                            _tmpSunrise, _tmpSunset, _tmpMoonPhase, _tmpMoonrise,
                            _tmpMoonset, _tmpOpenCode, _tmpAccuCode, _tmpEventTime,
                            _tmpRainfall, _tmpRainfallUnit, _tmpUvIndex, _tmpUpdateTime, _tmpBatchId
                        )
                        _result_2.add(_item_1)
                    }
                    // Returns the List<DailyWeather> typed as Any?, so the caller must cast it
                    // back.
                    return _result_2
                } finally {
                    // Closes the statement whether the loop finishes or a column read or enum
                    // lookup throws.
                    _stmt_2.close()
                }
            }
            else -> {
                // Reached for every index other than 0, 1 and 2; reads the hourly weather rows of
                // one city and batch with ascending event_time.
                val _connection_3: Statement = p1 as Statement
                val _sql_3: String =
                    "\n        SELECT * FROM weather_hourly \n        WHERE city_id = ? AND batch_id = ? \n        ORDER BY event_time ASC\n    "
                val _stmt_3: Cursor2 = _connection_3.query(_sql_3)
                try {
                    var _argIndex_3: Int = 1
                    // As in the daily branch, firstArg is bound as the city id and secondArg as
                    // the batch id.
                    _stmt_3.bindLong(_argIndex_3, firstArg)
                    _argIndex_3 = 2
                    _stmt_3.bindLong(_argIndex_3, secondArg)
                    // Sixteen column positions are resolved once per query; the hourly table has
                    // single temp, apparent_temp, humidity and wind_speed columns where the daily
                    // table has min and max pairs.
                    val _columnIndexOfCityId_1: Int = getColumnIndexOrThrow(
                        _stmt_3,
                        "city_id"
                    )
                    val _columnIndexOfTemp: Int = getColumnIndexOrThrow(
                        _stmt_3,
                        "temp"
                    )
                    val _columnIndexOfTempUnit_1: Int = getColumnIndexOrThrow(
                        _stmt_3,
                        "temp_unit"
                    )
                    val _columnIndexOfRainfallProb_1: Int = getColumnIndexOrThrow(
                        _stmt_3,
                        "rainfall_prob"
                    )
                    val _columnIndexOfApparentTemp: Int =
                        getColumnIndexOrThrow(
                            _stmt_3,
                            "apparent_temp"
                        )
                    val _columnIndexOfApparentTempUnit_1: Int =
                        getColumnIndexOrThrow(
                            _stmt_3,
                            "apparent_temp_unit"
                        )
                    val _columnIndexOfHumidity: Int = getColumnIndexOrThrow(
                        _stmt_3,
                        "humidity"
                    )
                    val _columnIndexOfWindSpeed: Int = getColumnIndexOrThrow(
                        _stmt_3,
                        "wind_speed"
                    )
                    val _columnIndexOfWindSpeedUnit_1: Int =
                        getColumnIndexOrThrow(
                            _stmt_3,
                            "wind_speed_unit"
                        )
                    val _columnIndexOfWindDirection_1: Int =
                        getColumnIndexOrThrow(
                            _stmt_3,
                            "wind_direction"
                        )
                    val _columnIndexOfUvi_1: Int = getColumnIndexOrThrow(
                        _stmt_3,
                        "uvi"
                    )
                    val _columnIndexOfOpenCode_1: Int = getColumnIndexOrThrow(
                        _stmt_3,
                        "open_code"
                    )
                    val _columnIndexOfAccuCode_1: Int = getColumnIndexOrThrow(
                        _stmt_3,
                        "accu_code"
                    )
                    val _columnIndexOfEventTime_1: Int = getColumnIndexOrThrow(
                        _stmt_3,
                        "event_time"
                    )
                    val _columnIndexOfUpdateTime_1: Int = getColumnIndexOrThrow(
                        _stmt_3,
                        "update_time"
                    )
                    val _columnIndexOfBatchId_1: Int = getColumnIndexOrThrow(
                        _stmt_3,
                        "batch_id"
                    )
                    // An empty result gives an empty list; otherwise the list keeps the query's
                    // event_time order.
                    val _result_3: MutableList<HourlyWeather> = ArrayList<HourlyWeather>()
                    while (_stmt_3.moveToNext()) {
                        val _item_2: HourlyWeather
                        val _tmpCityId_1: Long = _stmt_3.getLong(_columnIndexOfCityId_1)
                        // A NULL temp becomes a Kotlin null, the same isNull pattern as the daily
                        // branch.
                        val _tmpTemperature: Double? = if (_stmt_3.isNull(_columnIndexOfTemp)) {
                            null
                        } else {
                            _stmt_3.getDouble(_columnIndexOfTemp)
                        }
                        // temp_unit and apparent_temp_unit hold ordinals decoded through
                        // TemperatureUnit.entries, so an out-of-range stored value throws while
                        // that row is being read.
                        val _tmpTempUnit: TemperatureUnit =
                            TemperatureUnit.entries.get(
                                _stmt_3.getLong(_columnIndexOfTempUnit_1).toInt()
                            )
                        val _tmpRainfallProb: Double? =
                            if (_stmt_3.isNull(_columnIndexOfRainfallProb_1)) {
                                null
                            } else {
                                _stmt_3.getDouble(_columnIndexOfRainfallProb_1)
                            }
                        val _tmpApparentTemp: Double? =
                            if (_stmt_3.isNull(_columnIndexOfApparentTemp)) {
                                null
                            } else {
                                _stmt_3.getDouble(_columnIndexOfApparentTemp)
                            }
                        val _tmpApparentTempUnit: TemperatureUnit =
                            TemperatureUnit.entries.get(
                                _stmt_3.getLong(
                                    _columnIndexOfApparentTempUnit_1
                                ).toInt()
                            )
                        val _tmpHumidity: Double? = if (_stmt_3.isNull(_columnIndexOfHumidity)) {
                            null
                        } else {
                            _stmt_3.getDouble(_columnIndexOfHumidity)
                        }
                        val _tmpWindSpeed: Double? = if (_stmt_3.isNull(_columnIndexOfWindSpeed)) {
                            null
                        } else {
                            _stmt_3.getDouble(_columnIndexOfWindSpeed)
                        }
                        val _tmpWindSpeedUnit: WindSpeedUnit =
                            WindSpeedUnit.entries.get(
                                _stmt_3.getLong(
                                    _columnIndexOfWindSpeedUnit_1
                                ).toInt()
                            )
                        // Here wind_direction is read as a nullable Double, so a fractional stored
                        // value is kept rather than narrowed.
                        val _tmpWindDirection: Double? =
                            if (_stmt_3.isNull(_columnIndexOfWindDirection_1)) {
                                null
                            } else {
                                _stmt_3.getDouble(_columnIndexOfWindDirection_1)
                            }
                        val _tmpUvIndex_1: Double? = if (_stmt_3.isNull(_columnIndexOfUvi_1)) {
                            null
                        } else {
                            _stmt_3.getDouble(_columnIndexOfUvi_1)
                        }
                        val _tmpOpenCode: String? =
                            if (_stmt_3.isNull(_columnIndexOfOpenCode_1)) {
                                null
                            } else {
                                _stmt_3.getString(_columnIndexOfOpenCode_1)
                            }
                        val _tmpAccuCode: Int? = if (_stmt_3.isNull(_columnIndexOfAccuCode_1)) {
                            null
                        } else {
                            _stmt_3.getLong(_columnIndexOfAccuCode_1).toInt()
                        }
                        // event_time, update_time and batch_id are read without an isNull test
                        // into non-null values.
                        val _tmpEventTime: String = _stmt_3.getString(_columnIndexOfEventTime_1)
                        val _tmpUpdateTime: Long = _stmt_3.getLong(_columnIndexOfUpdateTime_1)
                        val _tmpBatchId_1: Long = _stmt_3.getLong(_columnIndexOfBatchId_1)
                        // The sixteen values are passed by position in the HourlyWeather
                        // constructor's order, where uvi comes before open_code, unlike its place
                        // near the end of the daily constructor.
                        _item_2 = HourlyWeather(
                            _tmpCityId_1, _tmpTemperature, _tmpTempUnit, _tmpRainfallProb,
                            _tmpApparentTemp, _tmpApparentTempUnit, _tmpHumidity, _tmpWindSpeed,
                            _tmpWindSpeedUnit, _tmpWindDirection, _tmpUvIndex_1, _tmpOpenCode,
                            _tmpAccuCode, _tmpEventTime, _tmpUpdateTime, _tmpBatchId_1
                        )
                        _result_3.add(_item_2)
                    }
                    // Returns the List<HourlyWeather> typed as Any? for the caller to cast.
                    return _result_3
                } finally {
                    // Closes the hourly statement on both the normal return and any exception.
                    _stmt_3.close()
                }
            }
        }
    }
}
