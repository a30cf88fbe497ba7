/*
 * Loads the weather_daily row for one city and event time and maps every column into a
 * DailyWeather, or returns null when no row matches. The class is a function over an
 * SQLiteConnection that prepares, binds, reads and closes its own statement within one call.
 * Column positions are looked up by name before stepping, so a missing column throws before any
 * row is read. Nullable columns are checked with isNull before they are read, and unit columns
 * hold enum ordinals.
 */
package app.city.query

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import weather.DailyWeather
import app.units.RainfallUnit
import app.units.TemperatureUnit
import app.units.WindSpeedUnit

/**
 * cityId and eventTime are the only filters, and eventTime is compared as text, so it must match
 * the stored string exactly.
 */
class WeatherDailyQuery(
    private val cityId: Long,
    private val eventTime: String
) : (SQLiteConnection) -> DailyWeather? {

    override fun invoke(connection: SQLiteConnection): DailyWeather? {
        // No LIMIT is given and step is called once, so if several rows share the city and event
        // time only the first one returned is mapped.
        val statement = connection.prepare(
            """
        SELECT * FROM weather_daily 
        WHERE city_id = ? 
        AND event_time = ?
    """
        )

        // The finally block closes the statement on every path, including when a bind, a column
        // lookup or an ordinal conversion throws.
        return try {
            statement.bindLong(1, cityId)
            statement.bindText(2, eventTime)

            // 获取列索引
            val cityIdIdx = getColumnIndexOrThrow(statement, "city_id")
            val minTempIdx = getColumnIndexOrThrow(statement, "min_temp")
            val maxTempIdx = getColumnIndexOrThrow(statement, "max_temp")
            // temp_unit holds an ordinal into TemperatureUnit.entries; a stored 1 maps to the
            // second declared entry, and a value outside the range throws
            // IndexOutOfBoundsException.
            val tempUnitIdx = getColumnIndexOrThrow(statement, "temp_unit")
            val rainfallProbIdx = getColumnIndexOrThrow(statement, "rainfall_prob")
            val minApparentTempIdx = getColumnIndexOrThrow(statement, "min_apparent_temp")
            // This index feeds the mxnApparentTemp argument, read from the column named
            // mxn_apparent_temp.
            val maxApparentTempIdx = getColumnIndexOrThrow(statement, "mxn_apparent_temp")
            val apparentTempUnitIdx = getColumnIndexOrThrow(statement, "apparent_temp_unit")
            val minHumidityIdx = getColumnIndexOrThrow(statement, "min_humidity")
            val maxHumidityIdx = getColumnIndexOrThrow(statement, "max_humidity")
            val minWindSpeedIdx = getColumnIndexOrThrow(statement, "min_wind_speed")
            val maxWindSpeedIdx = getColumnIndexOrThrow(statement, "max_wind_speed")
            // wind_speed_unit is an ordinal into WindSpeedUnit.entries, resolved the same way as
            // the temperature units.
            val windSpeedUnitIdx = getColumnIndexOrThrow(statement, "wind_speed_unit")
            // wind_direction is read as a Long and narrowed to Int, and a NULL stays null.
            val windDirectionIdx = getColumnIndexOrThrow(statement, "wind_direction")
            // The local and non-local sunrise and sunset columns are all text and may each be
            // NULL.
            val sunriseLocalIdx = getColumnIndexOrThrow(statement, "sunrise_local")
            val sunsetLocalIdx = getColumnIndexOrThrow(statement, "sunset_local")
            val sunriseIdx = getColumnIndexOrThrow(statement, "sunrise")
            val sunsetIdx = getColumnIndexOrThrow(statement, "sunset")
            // Unlike the measured values, moon_phase is read without an isNull check, so a NULL
            // there becomes 0.0.
            val moonPhaseIdx = getColumnIndexOrThrow(statement, "moon_phase")
            val moonriseIdx = getColumnIndexOrThrow(statement, "moonrise")
            val moonsetIdx = getColumnIndexOrThrow(statement, "moonset")
            // open_code is text while accu_code is an integer narrowed to Int, and both stay null
            // when the column is NULL.
            val openCodeIdx = getColumnIndexOrThrow(statement, "open_code")
            val accuCodeIdx = getColumnIndexOrThrow(statement, "accu_code")
            val eventTimeIdx = getColumnIndexOrThrow(statement, "event_time")
            val rainfallIdx = getColumnIndexOrThrow(statement, "rainfall")
            // rainfall_unit is an ordinal into RainfallUnit.entries, so a value past the last
            // entry throws as well.
            val rainfallUnitIdx = getColumnIndexOrThrow(statement, "rainfall_unit")
            val uviIdx = getColumnIndexOrThrow(statement, "uvi")
            val updateTimeIdx = getColumnIndexOrThrow(statement, "update_time")
            // update_time and batch_id are read as plain Longs with no null handling.
            val batchIdIdx = getColumnIndexOrThrow(statement, "batch_id")

            // 6. 执行查询
            if (statement.step()) {

                // Values go through isNull first because getDouble and getLong return 0 for a SQL
                // NULL, which could not be told apart from a real zero.
                DailyWeather.row(
                    cityId = statement.getLong(cityIdIdx),
                    minTemp = if (statement.isNull(minTempIdx)) null else statement.getDouble(
                        minTempIdx
                    ),
                    maxTemp = if (statement.isNull(maxTempIdx)) null else statement.getDouble(
                        maxTempIdx
                    ),
                    tempUnit = TemperatureUnit.entries[statement.getLong(tempUnitIdx).toInt()],
                    rainfallProb = if (statement.isNull(rainfallProbIdx)) null else statement.getDouble(
                        rainfallProbIdx
                    ),
                    minApparentTemp = if (statement.isNull(minApparentTempIdx)) null else statement.getDouble(
                        minApparentTempIdx
                    ),
                    mxnApparentTemp = if (statement.isNull(maxApparentTempIdx)) null else statement.getDouble(
                        maxApparentTempIdx
                    ),
                    apparentTempUnit = TemperatureUnit.entries[
                        statement.getLong(
                            apparentTempUnitIdx
                        ).toInt()
                    ],
                    minHumidity = if (statement.isNull(minHumidityIdx)) null else statement.getDouble(
                        minHumidityIdx
                    ),
                    maxHumidity = if (statement.isNull(maxHumidityIdx)) null else statement.getDouble(
                        maxHumidityIdx
                    ),
                    minWindSpeed = if (statement.isNull(minWindSpeedIdx)) null else statement.getDouble(
                        minWindSpeedIdx
                    ),
                    maxWindSpeed = if (statement.isNull(maxWindSpeedIdx)) null else statement.getDouble(
                        maxWindSpeedIdx
                    ),
                    windSpeedUnit = WindSpeedUnit.entries[
                        statement.getLong(
                            windSpeedUnitIdx
                        ).toInt()
                    ],
                    windDirection = if (statement.isNull(windDirectionIdx)) null else statement.getLong(
                        windDirectionIdx
                    )
                        .toInt(),
                    sunriseLocalTime = statement.run { if (isNull(sunriseLocalIdx)) null else getText(sunriseLocalIdx) },
                    sunsetLocalTime = statement.run { if (isNull(sunsetLocalIdx)) null else getText(sunsetLocalIdx) },
                    sunriseTime = statement.run { if (isNull(sunriseIdx)) null else getText(sunriseIdx) },
                    sunsetTime = statement.run { if (isNull(sunsetIdx)) null else getText(sunsetIdx) },
                    moonPhase = statement.getDouble(moonPhaseIdx),
                    moonrise = statement.getText(moonriseIdx),
                    moonset = statement.getText(moonsetIdx),
                    openCode = if (statement.isNull(openCodeIdx)) null else statement.getText(
                        openCodeIdx
                    ),
                    accuCode = if (statement.isNull(accuCodeIdx)) null else statement.getLong(
                        accuCodeIdx
                    )
                        .toInt(),
                    eventTime = statement.getText(eventTimeIdx),
                    rainfall = if (statement.isNull(rainfallIdx)) null else statement.getDouble(
                        rainfallIdx
                    ),
                    rainfallUnit = RainfallUnit.entries[statement.getLong(rainfallUnitIdx).toInt()],
                    uvi = if (statement.isNull(uviIdx)) null else statement.getDouble(uviIdx),
                    updateTime = statement.getLong(updateTimeIdx),
                    batchId = statement.getLong(batchIdIdx)
                )

            } else {
                // A city and event time with no stored row yields null rather than an exception.
                null
            }
        } finally {
            // 7. 关闭 Statement
            statement.close()
        }
    }
}
