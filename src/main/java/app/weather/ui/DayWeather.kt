package app.weather.ui

/**
 * Daily forecast data.
 */
class DayWeather(
    date: String,
    val city: String?,
    val time: String,
    val code: Int,
    val weatherDesc: String,
    val temp: String,
    val list: List<HourlyEntry>
)
