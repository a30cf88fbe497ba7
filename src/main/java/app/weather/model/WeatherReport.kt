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
) {
    /** The fields by position: [temperature] is the icon res, [today] the current temperature, [wind] today's range, [tomorrow] the wind speed. */
    val dailyForecast: List<DailyTempRange> get() = dailies

    companion object {
        /** The report as the widget sample names its parts. */
        operator fun invoke(city: String, weatherDesc: String, weatherIconRes: Int, currentTemp: CurrentWeather?, todayMaxMin: TempRange?,
            deviceWindSpeed: CurrentWeather?, hourly: List<DailyTempRange>) =
            WeatherReport(city, weatherDesc, weatherIconRes, currentTemp, todayMaxMin, deviceWindSpeed, hourly)
    }
}
