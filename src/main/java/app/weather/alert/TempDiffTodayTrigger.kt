/*
 * Sends a morning notification when today's forecast high differs from yesterday's by more than
 * three degrees. checkCondition limits sending to local hours 7 and 8. doSend finds today's daily
 * entry and takes yesterday's from the preceding forecast entry, or from the repository when there
 * is none. It then compares the two highs in the user's unit and dispatches a TempUpPushBuilder
 * carrying the signed difference.
 */
package app.weather.alert

import android.content.Context
import app.alert.AlertDispatcher
import app.alert.AlertKind
import app.alert.AlertTaskBase
import app.city.City as ForecastSnapshot
import app.sync.WeatherRepository
import app.util2.WeatherUtils as StringUtils
import app.util2.DateUtils as TimeUtils
import app.weather.model2.ForecastData as ForecastReport

class TempDiffTodayTrigger(
    private val weatherRepo: WeatherRepository
) : ForecastPushFactory() {

    override val pushType = AlertKind.TEMP_DIFF_TODAY

    override val maxCount: Int = 1

    override val limit: Int = 1

    override val score: Float get() = 4.1f

    override val key: String get() = ""

    override suspend fun doSend(
        context: Context,
        city: ForecastSnapshot?,
        data: ForecastReport?,
        useFahrenheit: Boolean
    ): Boolean {
        val cities = city ?: return false
        val local = data ?: return false

        val todayEntry = StringUtils.findCurrentDailyForecast(local)

        // A yesterday entry is read from the forecast only when today's index is above zero; -1 or
        // 0 falls back to the repository.
        val yesterdayEntry = todayEntry?.let { current ->
            val index = local.daily.indexOf(current)
            // 优先使用本地预测中的昨日数据
            val cached = if (index > 0) local.daily.getOrNull(index - 1) else null

            // 本地没有时，从仓库获取前一天的数据
            cached ?: run {
                val prevDayDate = TimeUtils.previousDay(current.date)
                weatherRepo.loadSunTimes(cities, prevDayDate).data
            }
        }

        val todayTemp = StringUtils.getTemperatureInUserUnit(todayEntry?.temperature?.high)
        val yesterdayTemp = StringUtils.getTemperatureInUserUnit(yesterdayEntry?.temperature?.high)

        // Without both highs there is nothing to compare, so no notification is sent.
        if (todayTemp == null || yesterdayTemp == null) return false

        val diff = todayTemp - yesterdayTemp
        // 温差不超过 3 度时不提示
        if (kotlin.math.abs(diff) <= 3) return false

        val content = TempUpPushBuilder(cities, diff, this, useFahrenheit)
        AlertDispatcher.showNotificationDefault(context, pushType, useFahrenheit, content)
        return true
    }

    override fun checkCondition(
        context: Context,
        city: ForecastSnapshot?,
        useFahrenheit: Boolean
    ): Boolean {
        val cities = city ?: return false
        // 仅在当地时间 7–9 点之间触发
        val hour = TimeUtils.getHourOfDay(System.currentTimeMillis(), cities.timezone)
        // The range 7..8 covers 07:00 through 08:59 in the city's zone.
        return hour in 7..8
    }
}
