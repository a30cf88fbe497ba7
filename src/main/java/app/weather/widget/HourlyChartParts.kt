package app.weather.widget

import app.home.HomeCityViewState
import app.units.TemperatureUnit
import app.util2.DateUtils
import app.util2.WeatherUtils
import app.weather.model2.CurrentWeather
import app.weather.model2.CurrentWeather2
import app.weather.ui.HourlyEntry
import app.weather.ui.cityWallClock
import com.weather.forecast.dailyalert.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import weather.DailyWeather

/** One point of the hourly card: its start (ms), temperature and precipitation. */
class HourPoint(val time: Long, val temperature: CurrentWeather, val precipitation: Double?)

/** The page's hourly rows as chart points (hour rows, or day rows while the page holds those), timed on the city's wall clock (see cityWallClock). */
internal val HomeCityViewState.hourlyPoints: List<HourPoint>
    get() = hourly.mapNotNull {
        when (it) {
            is CurrentWeather2 -> HourPoint(cityWallClock(DateUtils.parseToMillis(it.eventTime), weather?.timezone), it.temp, null)
            is DailyWeather -> HourPoint(cityWallClock(DateUtils.parseToMillis(it.eventTime), weather?.timezone), CurrentWeather(it.tempMax, it.tempUnit.key()), it.pressure)
            else -> null
        }
    }

/** Whether the page shows Celsius. */
internal val HomeCityViewState.isMetric: Boolean get() = tempUnit == TemperatureUnit.C
/** Whether times read in the 12-hour clock (the app's time-format setting). */
internal val HomeCityViewState.isTwelveHour: Boolean
    get() = app.indexing.AppHelpers.getTimeFormat() == app.units.TimeFormat.H_12

/** A warning placed on the chart: its window's start and its type. */
class HourAlert(val wel: Window, val type: Int) {
    class Window(val startTime: Long)
}
class AlertRange(val hourAlerts: List<HourAlert>)
/** The warnings with a start time; the stored warnings (LocationEntry) carry none, so no hour is marked yet. */
internal val HomeCityViewState.alertRange: AlertRange get() = AlertRange(emptyList())

internal val TemperatureUnit.Companion.Celsius: TemperatureUnit get() = TemperatureUnit.C
internal val TemperatureUnit.Companion.Fahrenheit: TemperatureUnit get() = TemperatureUnit.F

/** [temp] in Celsius ([isMetric]) or Fahrenheit, with at most [digits] fraction digits ("--" without a value). */
internal fun WeatherUtils.convertTemperature(isMetric: Boolean, digits: Int, temp: CurrentWeather): String {
    val v = temp.value ?: return "--"
    val c = if (TemperatureUnit.fromStored(temp.unit) == TemperatureUnit.F) (v - 32) * 5 / 9 else v
    val out = if (isMetric) c else c * 9 / 5 + 32
    return java.math.BigDecimal(out).setScale(digits, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}

/** Whether both times fall on the same calendar day. */
internal fun DateUtils.isSameDayOfMillennium(a: Long, b: Long): Boolean = isSameDay(a, b)

/**
 * The chart row of one hour as HourlyChartAdapter binds it: the time in [timeFormat], [pointLabel]
 * as its text, the temperature in [chartUnit] for the curve, and the rain-drop icon when the hour
 * has precipitation ([isCurrent] is the same value as the card passes it) or the warning icon when [alertType] is set.
 */
internal fun ChartPointItem(
    temperature: CurrentWeather, precipitation: Double?, chartUnit: TemperatureUnit, isCurrent: Double?,
    pointLabel: String, timeFormat: String, date: Date, alertType: Int,
): HourlyEntry {
    val value = WeatherUtils.convertTemperature(chartUnit == TemperatureUnit.C, 0, temperature).toIntOrNull() ?: 0
    val icon = when {
        alertType >= 0 -> R.drawable.ic_push_warn
        (precipitation ?: isCurrent ?: 0.0) > 0 -> R.drawable.ic_raindrop
        else -> 0
    }
    return HourlyEntry(SimpleDateFormat(timeFormat, Locale.getDefault()).format(date), icon, pointLabel, value, null, null)
}

/**
 * The card's points as the chart draws them: each segment ends halfway to its neighbours, so the
 * segments join into one curve, and all share one range (HourlyChartView: highTemp at the bottom,
 * currentTemp at the top), the coldest to the warmest hour with half the spread (at least 1°) of
 * room below and above, which keeps the labels inside the chart.
 */
internal fun List<HourlyEntry>.withChartRange(): List<HourlyEntry> {
    val min = minOfOrNull { it.tempValue } ?: return this
    val max = maxOf { it.tempValue }
    val pad = (max - min) / 2 + 1
    return mapIndexed { i, e ->
        HourlyEntry(e.time, e.code, e.tempText, e.tempValue,
            getOrNull(i - 1)?.let { (it.tempValue + e.tempValue) / 2f }, getOrNull(i + 1)?.let { (it.tempValue + e.tempValue) / 2f })
            .apply { highTemp = min - pad; lowTemp = min; currentTemp = max + pad }
    }
}
