package app.weather.model

import app.weather.model2.CurrentWeather
import app.weather.model2.TempRange

/**
 * today, wind and tomorrow may be null; dailies is never null but may be empty.
 */
class WeatherReport(
    val city: String,
    val weatherDesc: String,
    val temperature: Int,
    val today: CurrentWeather?,
    val wind: TempRange?,
    val tomorrow: CurrentWeather?,
    val dailies: List<DailyTempRange>
)
