/*
 * Holds one current-weather reading, built either from a parsed Realtime response or from a stored
 * weather_realtime row. The fields keep the table's columns in column order, so several field
 * names do not match their contents. The getters below give the column names back. Both
 * construction routes must keep the same argument order, or values land under the wrong column.
 */
package weather

import weather.model.Realtime
import app.units.PressureUnit
import app.units.TemperatureUnit
import app.units.VisibilityUnit
import app.units.WindSpeedUnit

class CurrentConditions(
    val timestamp: Long,
    val latitude: Double,
    val longitude: Double,
    val timezone: String,
    val temperature: Double?,
    val tempUnit: TemperatureUnit,
    val apparentTemp: Double?,
    val apparentTempUnit: TemperatureUnit,
    val dewPoint: Double?,
    val dewPointUnit: TemperatureUnit,
    val humidity: Double?,
    val windSpeedUnit: WindSpeedUnit,
    val windDirection: Int?,
    val windSpeed: Double?,
    val windGust: Double?,
    val pressureUnit: PressureUnit,
    val pressure: Double?,
    val visibilityUnit: VisibilityUnit,
    val visibility: Double?,
    val summary: String?,
    val uvIndex: Int?,
    val eventTime: String,
    val cloudCover: Double?,
    val startTime: Long
) {
    /**
     * Maps a Realtime response into column order. For example, the humidity field receives the
     * wind speed, windSpeed the pressure, windGust the hPa pressure, pressure the visibility, and
     * visibility the humidity. pressureUnit is always KPA, and a missing timezone or event time
     * becomes "".
     */
    constructor(
        timestamp: Long,
        response: Realtime,
        startTime: Long
    ) : this(
        timestamp,
        response.latitude,
        response.longitude,
        response.timezone ?: "",
        response.temperature?.value,
        temperatureUnitOf(response.temperature?.units),
        response.apparentTemperature?.value,
        temperatureUnitOf(response.apparentTemperature?.units),
        response.dewPoint?.value,
        temperatureUnitOf(response.dewPoint?.units),
        response.windSpeed?.value,
        windSpeedUnitOf(response.windSpeed?.units),
        response.windDirection?.value?.toInt(),
        response.pressure?.value,
        response.pressure?.hpaValue,
        PressureUnit.KPA,
        response.visibility?.value,
        visibilityUnitOf(response.visibility?.units),
        response.humidity?.value,
        response.code?.value,
        response.iconCode,
        response.eventTime.value ?: "",
        response.uvi?.value,
        startTime
    )

    // The weather_realtime columns that have no field of that name, by position.
    val cityId: Long get() = timestamp
    /**
     * Each getter reads the field at its column's position. hpaPressure is the fifteenth argument,
     * held in windGust. openCode is the twentieth, held in summary. uvi is the twenty-third, held
     * in cloudCover.
     */
    val hpaPressure: Double? get() = windGust
    val openCode: String? get() = summary
    val accuCode: Int? get() = uvIndex
    val uvi: Double? get() = cloudCover
    val updateTime: Long get() = startTime
    /** The realtime stamp this row was stored under. */
    val timeOffset: Long get() = startTime

    /**
     * row passes its arguments to the primary constructor unchanged and in order, so reading the
     * fields back in declaration order returns the columns.
     */
    companion object {
        /** A CurrentConditions read back from its table, under the column names (same order as the fields). */
        fun row(cityId: Long, lat: Double, lon: Double, timezone: String, temp: Double?, tempUnit: TemperatureUnit, apparentTemp: Double?, apparentTempUnit: TemperatureUnit, dewPoint: Double?, dewPointUnit: TemperatureUnit, windSpeed: Double?, windSpeedUnit: WindSpeedUnit, windDirection: Int?, pressure: Double?, hpaPressure: Double?, pressureUnit: PressureUnit, visibility: Double?, visibilityUnit: VisibilityUnit, humidity: Double?, openCode: String?, accuCode: Int?, eventTime: String, uvi: Double?, updateTime: Long): CurrentConditions =
            CurrentConditions(cityId, lat, lon, timezone, temp, tempUnit, apparentTemp, apparentTempUnit, dewPoint, dewPointUnit, windSpeed, windSpeedUnit, windDirection, pressure, hpaPressure, pressureUnit, visibility, visibilityUnit, humidity, openCode, accuCode, eventTime, uvi, updateTime)
    }

}
