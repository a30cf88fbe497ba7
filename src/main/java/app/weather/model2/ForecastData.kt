package app.weather.model2

/**
 * Everything shown for one city: the current details, the daily and hourly lists, the coming
 * rainfall ([summary]), the data origin ([code]; 4 means minute rainfall is available) and the
 * city's warnings.
 */
data class ForecastData(
    val timezone: String,
    val details: WeatherDetails? = null,
    val conditions: WeatherConditions? = null,
    val daily: List<DailyForecast> = emptyList(),
    val hourly: List<CurrentWeather2> = emptyList(),
    val summary: MinutelyForecast? = null,
    val code: Int? = null,
    val cityUpdate: CityUpdateData? = null,
    val alerts: CityUpdateData? = null,
    val indices: List<WeatherRainfall> = emptyList(),
    val alarm: MinutelyForecast? = null,
    val updateState: Int = 0,
) {
    val current: WeatherDetails? get() = details

    val timeZone: String get() = timezone
}

typealias ForecastReport = ForecastData

/** The minute-by-minute rainfall of the coming hours. */
typealias MinutelyForecast = WeatherRainfall

/** The air conditions of a city (weather_air). */
typealias WeatherConditions = weather.AirQualityForecast

/** One day of the daily forecast (weather_daily). */
typealias DailyForecast = weather.DailyWeather
