/*
 * Holds one hour of forecast converted from a parsed HourlyForecast, with fields filled in
 * positional order rather than by name.
 */
package weather

import weather.model.HourlyForecast
import app.units.TemperatureUnit
import app.units.WindSpeedUnit

class HourlyWeather(
    val timestamp: Long,
    val temperature: Double?,
    val tempUnit: TemperatureUnit,
    val apparentTemp: Double?,
    val dewPoint: Double?,
    val apparentTempUnit: TemperatureUnit,
    val humidity: Double?,
    val precipitation: Double?,
    val windSpeedUnit: WindSpeedUnit,
    val windSpeed: Double?,
    val windGust: Double?,
    val summary: String?,
    val uvIndex: Int?,
    val eventTime: String,
    val startTime: Long,
    val endTime: Long
) {
    /**
     * For example, rain probability lands in apparentTemp, apparent temperature in dewPoint, wind
     * speed in precipitation, wind direction in windSpeed, the UV index as a Double in windGust,
     * and acIcon in uvIndex. A missing event time becomes "".
     */
    constructor(
        timestamp: Long,
        response: HourlyForecast,
        startTime: Long,
        endTime: Long
    ) : this(
        timestamp,
        response.temperature?.value,
        temperatureUnitOf(response.temperature?.units),
        response.rainProbability?.value,
        response.apparentTemperature?.value,
        temperatureUnitOf(response.apparentTemperature?.units),
        response.humidity?.value,
        response.windSpeed?.value,
        windSpeedUnitOf(response.windSpeed?.units),
        response.windDirection?.value,
        response.uvi?.toDouble(),
        response.code?.value,
        response.acIcon,
        response.eventTime?.value ?: "",
        startTime,
        endTime
    )
}
