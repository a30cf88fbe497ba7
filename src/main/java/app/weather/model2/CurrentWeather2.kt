/*
 * Holds one current-conditions reading, with temperature, apparent temperature and wind speed as
 * CurrentWeather values. It also carries nullable dew point, UV, cloud cover and humidity, plus
 * visibility, open code and event time.
 */
package app.weather.model2

data class CurrentWeather2(
    val temp: CurrentWeather,
    val dewPoint: Double?,
    val apparentTemp: CurrentWeather,
    val uvIndex: Double?,
    val windSpeed: CurrentWeather,
    val cloudCover: Double?,
    val visibility: Int,
    val openCode: String,
    val humidity: Int?,
    val eventTime: String
) {
    // Lists the values only, without property names.
    override fun toString(): String =
        "($temp, $dewPoint, $apparentTemp, $uvIndex, $windSpeed, $cloudCover, $visibility, $openCode, $humidity, $eventTime)"
}
