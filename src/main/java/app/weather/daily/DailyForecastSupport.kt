package app.weather.daily

import android.content.Context
import app.city.City
import app.util2.DateUtils
import app.util2.Prefs
import app.util2.WeatherUtils
import app.weather.model2.CurrentWeather
import app.weather.model2.ForecastData
import app.weather.model2.TempRange
import com.lorlerio.dailyalert.App
import weather.DailyWeather

// The daily rows as ForecastLoader reads them. DailyWeather holds the weather_daily columns by
// position (min_temp, max_temp, temp_unit, rainfall_prob, min/mxn apparent temp, unit, min/max
// humidity, min/max wind speed, unit, wind_direction, ..., open_code, accu_code, event_time,
// rainfall, rainfall_unit, uvi), whatever its field names say.

/** A reading the loader formats through `.value`. */
class DailyReading<T>(val value: T)

/** One day of the list: weekday, date, temperature range, icon, condition and the detail rows. */
typealias DailyForecastItem = DailyWeatherSummary

val ForecastData?.dailyForecasts: List<DailyWeather> get() = this?.daily.orEmpty()

val DailyWeather.tempRange: TempRange
    get() = TempRange(CurrentWeather(tempMin, tempUnit.key()), CurrentWeather(tempMax, tempUnit.key()))
/** open_code: the condition code the icons and texts are looked up by. */
val DailyWeather.iconCode: String? get() = summary
/** accu_code. */
val DailyWeather.phrase: Int? get() = uvIndex
val DailyWeather.windSpeed: DailyReading<CurrentWeather> get() = DailyReading(CurrentWeather(humidityMax, windSpeedUnit.key()))
val DailyWeather.feelsLike: DailyReading<CurrentWeather> get() = DailyReading(CurrentWeather(apparentTempLow, apparentTempUnit.key()))
val DailyWeather.humidity: DailyReading<Double?> get() = DailyReading(dewPointMax)
val DailyWeather.rainRate: CurrentWeather get() = CurrentWeather(pressure, rainfallUnit.key())
val DailyWeather.precipitationChance: Double? get() = apparentTempMin
val DailyWeather.uvi: Double? get() = rainChance

/** An ISO instant as the device-zone instant showing [tz]'s wall clock (see cityWallClock), for the device-zone day helpers. */
fun DateUtils.toMillis(isoInstant: String, tz: String?): Long = app.weather.ui.cityWallClock(parseToMillis(isoInstant), tz)
fun DateUtils.weekdayName(millis: Long): String? = getWeekdayName(millis, App.appContext).ifEmpty { null }
@Suppress("UNUSED_PARAMETER")
fun DateUtils.formatDate(millis: Long, context: Context): String = formatMonthDay(millis)

fun WeatherUtils.formatTempRange(range: TempRange): String = formatTemperatureRange(range)
fun WeatherUtils.iconRes(code: String?, isDaytime: Boolean): Int = getWeatherIconRes(code, isDaytime)
fun WeatherUtils.conditionText(code: String?, phrase: Int?): String = getWeatherDescription(code, phrase)
fun WeatherUtils.formatWindDirection(degree: Double?): String = getWindDirection(degree)
/** The wind speed in the user's unit with its unit, e.g. "12km/h". */
fun WeatherUtils.formatWindSpeed(speed: CurrentWeather): String =
    Prefs.formatWindDefault(speed.value, speed.unit).let { it.first + it.second }
/** The day's rainfall (millimetres) in the user's rainfall unit, e.g. ("2.5", "mm"). */
fun WeatherUtils.formatRainRate(rain: CurrentWeather): Pair<String, String> = formatSnowDepth(rain.value)

/** Bounds (from inclusive, to exclusive) of at most [count] days starting with the day of [dayStart] (on [tz]'s wall clock). */
fun dailyRange(dayStart: Long, days: List<DailyWeather>, count: Int, tz: String?): Pair<Int, Int> {
    val first = days.indexOfFirst { DateUtils.toMillis(it.date, tz) >= dayStart }.let { if (it < 0) days.size else it }
    return first to minOf(first + count, days.size)
}

/**
 * The chart of the list header: one column per day (temperatures in the user's unit), the number of
 * rainy days (rain chance of 50 % or more) and the lowest and highest temperature of the period.
 * As DailyChartView draws a column, its left and right edges (the *Celsius and *Fahrenheit slots)
 * meet the neighbouring columns halfway (the ends keep the day's own value), so the columns join
 * into one high and one low line, and all share the list's scale: its lowest low to highest high,
 * with half the spread (at least 1°) of room below and above for the labels, as the hourly card.
 */
fun buildDailyChartInfo(city: City, days: List<DailyWeather>): DailyChartInfo {
    val isDaytime = app.ui.isDaytime(city)
    val temps = days.map { (WeatherUtils.getTemperatureInUserUnit(it.tempRange.max) ?: 0) to (WeatherUtils.getTemperatureInUserUnit(it.tempRange.min) ?: 0) }
    val columns = days.mapIndexed { i, day ->
        val millis = DateUtils.toMillis(day.date, city.timezone)
        val (max, min) = temps[i]
        val (prevMax, prevMin) = temps.getOrElse(i - 1) { temps[i] }
        val (nextMax, nextMin) = temps.getOrElse(i + 1) { temps[i] }
        DailyWeatherItem(
            DateUtils.weekdayName(millis).orEmpty(), DateUtils.formatMonthDay(millis),
            WeatherUtils.conditionText(day.iconCode, day.phrase), WeatherUtils.iconRes(day.iconCode, isDaytime),
            "$max°", max.toDouble(), (prevMax + max) / 2.0, (max + nextMax) / 2.0,
            "$min°", min.toDouble(), (prevMin + min) / 2.0, (min + nextMin) / 2.0,
        )
    }
    val low = columns.minOfOrNull { it.minTempValue }
    val high = columns.maxOfOrNull { it.maxTempValue }
    if (low != null && high != null) columns.forEach { it.minTempDisplay = low - (high - low) / 2 - 1; it.maxTempDisplay = high + (high - low) / 2 + 1 }
    val rainy = days.count { (it.precipitationChance ?: 0.0) >= 50.0 }
    return DailyChartInfo(
        rainy.toString(), columns,
        columns.minOfOrNull { it.minTempValue }?.let { "${it.toInt()}°" } ?: "--",
        columns.maxOfOrNull { it.maxTempValue }?.let { "${it.toInt()}°" },
    )
}

