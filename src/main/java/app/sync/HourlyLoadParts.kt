package app.sync

import app.weather.model2.CurrentWeather
import app.weather.model2.CurrentWeather2
import app.weather.model2.WeatherCacheEntry
import weather.HourlyWeather

/* The members ForecastLoadCoroutine calls under its own names. */

/** One hour of the hourly list as the views read it. */
typealias HourlyForecast = CurrentWeather2

/** The hourly stamp a stored hour belongs to (its batch_id). */
internal val HourlyWeather.cachedAt: Long get() = endTime

/** The data origin of the stored stamps (see [WeatherCacheEntry.weatherType]). */
internal val WeatherCacheEntry.code: Int get() = weatherCode

/** A stored hour as the views read it; HourlyWeather holds the weather_hourly columns by position (see EntityInsertAdapter 7). */
internal fun toHourlyForecast(h: HourlyWeather): HourlyForecast = CurrentWeather2(
    temp = CurrentWeather(h.temperature, h.tempUnit.key()),
    dewPoint = h.apparentTemp, // rainfall_prob
    apparentTemp = CurrentWeather(h.dewPoint, h.apparentTempUnit.key()), // apparent_temp
    uvIndex = h.windGust, // uvi
    windSpeed = CurrentWeather(h.precipitation, h.windSpeedUnit.key()), // wind_speed
    cloudCover = null,
    visibility = 0, // the hourly rows carry no visibility
    openCode = h.summary.orEmpty(), // open_code
    humidity = h.humidity?.toInt(),
    eventTime = h.eventTime,
)
