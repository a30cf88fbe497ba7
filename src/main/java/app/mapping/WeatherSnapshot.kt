/*
 * Builds what a widget shows for a city from its forecast data. The current weather icon follows
 * the city's daylight window, and the forecast rows list the days after today.
 */
package app.mapping

import app.city.City
import app.city.forecast.DaylightCache
import app.util2.WeatherUtils
import app.weather.model.HourlyForecast
import app.weather.model.WeatherReport
import app.weather.model2.CurrentWeather
import app.weather.model2.ForecastData
import app.weather.model2.TempRange

/**
 * What a home-screen widget shows of [city]: name, current weather and icon, today's range, the
 * wind and the next three days.
 */
fun buildWeatherSnapshot(city: City, data: ForecastData): WeatherReport {
    val details = data.details
    // Only the current icon uses this; the following days always get day icons.
    val isDay = DaylightCache.isInWindow(city, System.currentTimeMillis())
    fun range(day: weather.DailyWeather) = TempRange(
        CurrentWeather(day.tempMin, day.tempUnit.key()),
        CurrentWeather(day.tempMax, day.tempUnit.key())
    )
    val today = WeatherUtils.findCurrentDailyForecast(data)
    // If today is missing from daily, indexOf gives -1, so drop(0) keeps the whole list; take(3)
    // returns fewer days when the list runs short.
    val next = data.daily.drop(data.daily.indexOf(today) + 1).take(3)
    return WeatherReport(
        city.name,
        WeatherUtils.describeWeather(details),
        WeatherUtils.getWeatherIconRes(details?.openCode, isDay),
        details?.temp,
        range(today),
        details?.windSpeed,
        next.map { HourlyForecast(app.weather.ui.cityWallClock(app.util2.DateUtils.parseToMillis(it.eventTime), data.timezone), WeatherUtils.getWeatherIconRes(it.summary, true), range(it)) }
    )
}
