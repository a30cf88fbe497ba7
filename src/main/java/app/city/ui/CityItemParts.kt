package app.city.ui

import app.util2.WeatherUtils
import app.weather.model2.CurrentWeather
import app.weather.model2.DailyForecast
import app.weather.model2.TempRange
import app.weather.model2.WeatherDetails

/* What the city list rows are built from, under the names CityItemsBuilder reads. */

internal fun <B> app.util.either.Result<*, B>.getValue(): B? = getOrNull()
internal fun <B> arrow.core.Either<*, B>.getValue(): B? = getOrNull()

internal val WeatherDetails.temperature: CurrentWeather get() = temp

/** The day's low and high in the day's unit. */
internal val DailyForecast.temperatureRange: TempRange
    get() = TempRange(CurrentWeather(tempMin, tempUnit.key()), CurrentWeather(tempMax, tempUnit.key()))

internal fun WeatherUtils.formatTemperatureText(temp: CurrentWeather?, default: String) = formatTemperature(temp, default)
internal fun WeatherUtils.buildDescriptionData(details: WeatherDetails?) = describeWeather(details)
internal fun WeatherUtils.resolveWeatherIcon(code: String?, isDay: Boolean) = getWeatherIconRes(code, isDay)
internal fun WeatherUtils.formatTemperatureRangeText(range: TempRange) = formatTemperatureRange(range)
