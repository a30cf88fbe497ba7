/*
 * Holds one day of forecast, built either from a parsed DailyForecast response or from a stored
 * row. The fields keep the table's columns by position rather than by their names, and getters
 * such as time and moonPhaseValue read columns back out. Many minimum and maximum values come from
 * the first and last entries of a response list. Absent text and numbers get fixed defaults.
 */
package weather

import app.util.collect.ListUtils
import weather.model.DailyForecast
import app.units.RainfallUnit
import app.units.TemperatureUnit
import app.units.WindSpeedUnit

class DailyWeather(val timestamp: Long,
                   val tempMin: Double?,
                   val tempMax: Double?, val tempUnit: TemperatureUnit,
                   val apparentTempMin: Double?,
                   val apparentTempMax: Double?,
                   val apparentTempLow: Double?,
                   val apparentTempUnit: TemperatureUnit,
                   val dewPointMin: Double?, val dewPointMax: Double?,
                   val humidityMin: Double?, val humidityMax: Double?,
                   val windSpeedUnit: WindSpeedUnit, val windDirection: Int?, val moonPhase: String?, val sunrise: String?, val sunset: String?,
                   val dayLabel: String?, val precipitation: Double,
                   val moonrise: String, val moonset: String,
                   val summary: String?, val uvIndex: Int?,
                   val eventTime: String, val pressure: Double?,
                   val rainfallUnit: RainfallUnit, val rainChance: Double?,
                   val startTime: Long, val endTime: Long) {

    /**
     * The first list entry gives the minimum and the last gives the maximum, so a one-entry list
     * yields equal values, and a null list makes both null through the safe calls. Arguments
     * follow column order rather than field names. feelsLike lands in apparentTempMin, dew points
     * in apparentTempLow and dewPointMin, wind speeds in dewPointMax and humidityMin, the four sun
     * times in moonPhase through dayLabel, the moon phase (0.0 if absent) in precipitation, qpf in
     * pressure and uvi in rainChance.
     */
    constructor(
        timestamp: Long,
        response: DailyForecast,
        startTime: Long,
        endTime: Long
    ) : this(
        timestamp,
        response.temperatures?.let { ListUtils.firstOrNull(it) }?.bounds?.value,
        response.temperatures?.let { ListUtils.lastOrNull(it) }?.bounds?.value,
        temperatureUnitOf(response.temperatures?.let { ListUtils.firstOrNull(it) }?.bounds?.units),
        response.feelsLike?.value,
        response.apparentTemperatures?.let { ListUtils.firstOrNull(it) }?.bounds?.value,
        response.apparentTemperatures?.let { ListUtils.lastOrNull(it) }?.bounds?.value,
        temperatureUnitOf(response.apparentTemperatures?.let { ListUtils.firstOrNull(it) }?.bounds?.units),
        response.dewPoints?.let { ListUtils.firstOrNull(it) }?.bounds?.value,
        response.dewPoints?.let { ListUtils.lastOrNull(it) }?.bounds?.value,
        response.windSpeeds?.let { ListUtils.firstOrNull(it) }?.bounds?.value,
        response.windSpeeds?.let { ListUtils.lastOrNull(it) }?.bounds?.value,
        windSpeedUnitOf(response.windSpeeds?.let { ListUtils.firstOrNull(it) }?.bounds?.units),
        response.windDirections?.let { ListUtils.firstOrNull(it) }?.bounds?.value?.toInt(),
        response.sunriseLocal?.value ?: "",
        response.sunsetLocal?.value ?: "",
        response.sunrise?.value ?: "",
        response.sunset?.value ?: "",
        response.moonPhase ?: 0.0,
        response.moonrise.value ?: "",
        response.moonset.value ?: "",
        response.code?.value ?: "",
        response.acIcon ?: 0,
        response.eventTime.value ?: "",
        response.qpf?.value,
        // anything other than inches is treated as millimetres
        when (response.qpf?.units) {
            "in" -> RainfallUnit.IN
            "mm" -> RainfallUnit.MM
            else -> RainfallUnit.MM
        },
        response.uvi?.toDouble(),
        startTime,
        endTime
    )

    /** The day's event time (ISO text), as the day pickers read it. */
    val time: String get() = eventTime
    /**
     * date and time both return eventTime, so either name reads the same text.
     */
    val date: String get() = eventTime
    /** The moon phase column; the fields hold the columns by position, so it sits in [precipitation]. */
    val moonPhaseValue: Double get() = precipitation

    /**
     * row hands its twenty-nine arguments to the primary constructor in order. For example,
     * rainfallProb fills apparentTempMin and batchId fills endTime, the same slots the response
     * constructor fills with feelsLike and its endTime.
     */
    companion object {
        /** A DailyWeather read back from its table, under the column names (same order as the fields). */
        fun row(cityId: Long, minTemp: Double?, maxTemp: Double?, tempUnit: TemperatureUnit, rainfallProb: Double?, minApparentTemp: Double?, mxnApparentTemp: Double?, apparentTempUnit: TemperatureUnit, minHumidity: Double?, maxHumidity: Double?, minWindSpeed: Double?, maxWindSpeed: Double?, windSpeedUnit: WindSpeedUnit, windDirection: Int?, sunriseLocalTime: String?, sunsetLocalTime: String?, sunriseTime: String?, sunsetTime: String?, moonPhase: Double, moonrise: String, moonset: String, openCode: String?, accuCode: Int?, eventTime: String, rainfall: Double?, rainfallUnit: RainfallUnit, uvi: Double?, updateTime: Long, batchId: Long): DailyWeather =
            DailyWeather(cityId, minTemp, maxTemp, tempUnit, rainfallProb, minApparentTemp, mxnApparentTemp, apparentTempUnit, minHumidity, maxHumidity, minWindSpeed, maxWindSpeed, windSpeedUnit, windDirection, sunriseLocalTime, sunsetLocalTime, sunriseTime, sunsetTime, moonPhase, moonrise, moonset, openCode, accuCode, eventTime, rainfall, rainfallUnit, uvi, updateTime, batchId)
    }

}
