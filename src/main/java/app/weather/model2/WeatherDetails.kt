package app.weather.model2

/**
 * Weather details for a location.
 */
data class WeatherDetails(
    val latitude: Double,
    val longitude: Double,
    val timezone: String,
    val temp: CurrentWeather,
    val apparentTemp: CurrentWeather,
    val dewPoint: CurrentWeather,
    val windSpeed: CurrentWeather?,
    val humidity: Int?,
    val pressure: Pressure,
    val windGust: CurrentWeather?,
    val precipitation: Double?,
    val openCode: String,
    val uvIndex: Int?,
    val eventTime: String,
    val timeOffset: Int,
    val windDirection: Int? = null,
    /** The accu weather code, when the row has one. */
    val code: Int? = null,
    /** The visibility, in the unit it was reported in. */
    val visibility: Visibility = Visibility(null, null),
) {
    /** The weather text (open code) the description is looked up by. */
    val description: String? get() = openCode

    // Lists the values only, without property names.
    override fun toString(): String =
        "($latitude, $longitude, $timezone, $temp, $apparentTemp, $dewPoint, $windSpeed, $humidity, $pressure, $windGust, $precipitation, $openCode, $uvIndex, $eventTime, $timeOffset)"
}
