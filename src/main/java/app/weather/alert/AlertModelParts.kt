package app.weather.alert

import app.weather.model2.CurrentWeather
import app.weather.model2.TempRange
import app.weather.model2.WeatherDetails
import weather.DailyWeather

// The model values under the names the push rules read them by. DailyWeather holds the daily
// columns by position (see app.weather.daily.DailyForecastSupport): rainfall_prob sits in apparentTempMin.
internal val DailyWeather.temperature: TempRange
    get() = TempRange(CurrentWeather(tempMin, tempUnit.key()), CurrentWeather(tempMax, tempUnit.key()))
internal val DailyWeather.precipitationChance: Double? get() = apparentTempMin
/** The day's rainfall (the rainfall column sits in pressure). */
internal val DailyWeather.rainfall: Double? get() = pressure
internal val TempRange.high: CurrentWeather get() = max
/** The day's temperature that day-to-day changes are measured on: its high. */
internal val TempRange.temperature: CurrentWeather get() = max
internal val CurrentWeather.speed: Double? get() = value
internal val WeatherDetails.temperature: CurrentWeather get() = temp
internal val WeatherDetails.iconCode: String get() = openCode
/** The loaded value of a repository answer, null on failure. */
internal val <B> arrow.core.Either<*, B>.data: B? get() = getOrNull()
internal fun app.util2.WeatherUtils.formatTemperature(temp: CurrentWeather?, fallback: String) = formatTemperature(temp, fallback)
internal fun app.util2.WeatherUtils.formatTemperatureRange(daily: TempRange) = formatTemperatureRange(daily, "~")
/** An earthquake near the city as the push keeps it: place, magnitude and distance (km) in the title/latitude/longitude slots. */
internal fun Location2(id: String, place: String, mag: Double, distance: Double) = weather.model2.Location2(id, place, mag, distance)
internal val app.weather.model2.ForecastData.weatherDetails: WeatherDetails? get() = details
internal val app.weather.model2.ForecastData.alertData: app.weather.model2.CityUpdateData? get() = alerts
/** Whether the warnings were read (is_read); the resident bar shows its warning row only for unread ones, as the home shows its dot. */
internal val app.weather.model2.CityUpdateData.hasAlert: Boolean get() = isRead
internal val DailyWeather.temps: TempRange get() = temperature
/** The text a single warning is shown by: its title, else its content. */
internal fun app.weather.model2.LocationEntry.text(): String? = title ?: content
internal fun com.lorlerio.dailyalert.widgets.chart.RainChartView.setData(values: List<Float>) { data = values }
