package app.weather.widget

import app.util2.WeatherUtils
import app.weather.daily.humidity
import app.weather.daily.precipitationChance
import app.weather.daily.uvi
import app.weather.model2.ForecastData

/** Today's values of the detail grid: rain chance, the day's humidity and the UV index. */
class TodayIndex(val precipitationProbability: Double?, val detail: Detail, val uvIndex: Int) {
    class Detail(val humidity: Double?)
}

/** Today's entry of the daily list (else the current UV index), or null while there is no daily list. */
internal fun WeatherUtils.todayForecast(data: ForecastData): TodayIndex? {
    if (data.daily.isEmpty()) return null
    val day = findCurrentDailyForecast(data)
    return TodayIndex(day.precipitationChance, TodayIndex.Detail(day.humidity.value), day.uvi?.toInt() ?: data.details?.uvIndex ?: 0)
}

/** [value] truncated to a whole number; an odd [digit] appends "%" ("--" without a value). */
internal fun WeatherUtils.formatValue(digit: Int, value: Double?): String = formatPercent(digit, value)

/** The user's temperature unit symbol. */
internal fun WeatherUtils.temperatureUnit(): String = getTemperatureUnitSymbol()
