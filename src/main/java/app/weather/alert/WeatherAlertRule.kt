/*
 * Forecast-driven alert tasks, one per kind. checkCondition first restricts each kind to an hour
 * window in the city's time zone. doSend then reads the forecast, compares a rainfall,
 * temperature-change or wind value against fixed thresholds, and posts a notification only when a
 * threshold is crossed. Rainfall and wind pick one of two title and text pairs by severity. The
 * temperature alert passes the signed difference to its builder. Each branch returns true only
 * after it has handed a builder to AlertDispatcher.
 */
package app.weather.alert

import android.content.Context
import com.lorlerio.dailyalert.App
import com.weather.forecast.dailyalert.R
import app.alert.AlertDispatcher
import app.alert.AlertKind
import app.alert.AlertTaskBase
import app.city.City
import app.util2.DateUtils as TimeUtils
import app.util2.WeatherUtils.convertSpeedToKmh
import app.util2.findCurrentDailyForecast
import app.util2.findNextDailyForecast
import app.util2.WeatherUtils.getTemperatureInUserUnit
import app.weather.model2.ForecastData as ForecastReport
import kotlin.math.abs

/**
 * Forecast alert selected by [kind]: 0 rainfall today, 1 rainfall tomorrow,
 * 2 temperature change tomorrow, 3 wind speed today.
 */
class WeatherAlertRule(private val kind: Int) : AlertTaskBase() {

    /**
     * Any kind other than 1, 2 or 3 falls to RAINFALL_TODAY, so for example 7 behaves like 0.
     */
    private val alertType: AlertKind = when (kind) {
        1 -> AlertKind.RAINFALL_TOMORROW
        3 -> AlertKind.WIND_SPEED_TODAY
        2 -> AlertKind.TEMP_DIFF_TOMORROW
        else -> AlertKind.RAINFALL_TODAY
    }
    private val priority: Int = 1
    private val importance: Int = 1
    override val limit: Int get() = priority

    override val maxCount: Int
        get() = importance
    /**
     * Each kind has a fixed score: 6.4 for rain tomorrow, 6.3 for rain today, 4.1 for temperature
     * change, and 6.1 for wind or any other value.
     */
    override val score: Float
        get() = when (kind) {
            1 -> 6.4f
            0 -> 6.3f
            2 -> 4.1f
            else -> 6.1f
        }
    override val key: String
        get() = when (kind) {
            1 -> ""
            0 -> ""
            2 -> ""
            else -> ""
        }
    override val pushType: AlertKind
        get() = alertType

    override fun checkCondition(context: Context, city: City?, force: Boolean): Boolean {
        if (city == null) return false
        // The hour is taken in the city's time zone, not the device's, so the windows follow local
        // time at the city.
        val h = TimeUtils.getHourOfDay(System.currentTimeMillis(), city.timezone)
        return when (kind) {
            // Rain tomorrow is allowed only outside 1 to 19, that is at hour 0 or from 20 to 23.
            // For example, 21 passes and 10 does not.
            1 -> h !in 1 until 20
            3 -> h in 5 until 20
            // The temperature-change alert is allowed only at hours 20 and 21.
            2 -> h in 20 until 22
            else -> h in 5 until 20
        }
    }

    /**
     * Returns true if a push/notification was emitted.
     */
    override suspend fun doSend(
        context: Context,
        city: City?,
        forecast: ForecastReport?,
        force: Boolean
    ): Boolean {
        if (city == null) return false
        if (forecast == null) return false

        when (kind) {
            2 -> {
                val dayNow = forecast.findCurrentDailyForecast()
                val dayNext = forecast.findNextDailyForecast()
                val tempNow = getTemperatureInUserUnit(dayNow?.temperature?.temperature)
                val tempTmw = getTemperatureInUserUnit(dayNext?.temperature?.temperature)
                // If either day or its temperature is missing, no comparison is possible and no
                // alert is sent.
                if (tempNow == null || tempTmw == null) return false

                val deg = tempTmw - tempNow
                // The difference is tomorrow minus today. Today 20 and tomorrow 24 gives 4, which
                // sends; a change of exactly 3 or -3 does not.
                if (abs(deg) <= 3) return false

                AlertDispatcher.showNotificationDefault(
                    context, alertType, force,
                    TempPushBuilder(city, deg, this, force, null)
                )
                return true
            }
            1 -> {
                val dayNext = forecast.findNextDailyForecast()
                // A missing day counts as 0.0 rainfall, which falls below both thresholds and
                // returns false.
                val prec = dayNext?.rainfall ?: 0.0
                var title = ""
                var txt = ""
                when {
                    // The 100 check comes first so that, for example, 120 gets the stronger texts;
                    // 50 up to just under 100 gets the milder ones.
                    prec >= 100.0 -> {
                        title = App.appContext.getString(R.string.wetter_notify_water_title2)
                        txt = App.appContext.getString(R.string.wetter_notify_water_txt4, city.name)
                    }
                    prec >= 50.0 -> {
                        title = App.appContext.getString(R.string.wetter_notify_water_title1)
                        txt = App.appContext.getString(R.string.wetter_notify_water_txt3, city.name)
                    }
                    else -> return false
                }
                AlertDispatcher.showNotificationDefault(
                    context, alertType, force,
                    RainfallPushUpdaterAlt(title, txt, this, force, null)
                )
                return true
            }
            0 -> {
                val dayNow = forecast.findCurrentDailyForecast()
                // Same thresholds as for tomorrow, but on today's entry and with the today texts.
                val prec = dayNow?.rainfall ?: 0.0
                var title = ""
                var txt = ""
                when {
                    prec >= 100.0 -> {
                        title = App.appContext.getString(R.string.wetter_notify_water_title2)
                        txt = App.appContext.getString(R.string.wetter_notify_water_txt2, city.name)
                    }
                    prec >= 50.0 -> {
                        title = App.appContext.getString(R.string.wetter_notify_water_title1)
                        txt = App.appContext.getString(R.string.wetter_notify_water_txt1, city.name)
                    }
                    else -> return false
                }
                AlertDispatcher.showNotificationDefault(
                    context, alertType, force,
                    RainfallPushUpdater(title, txt, this, force, null)
                )
                return true
            }
            else -> {
                val hourlyAll = forecast.hourly
                if (hourlyAll.isEmpty()) return false

                val now = System.currentTimeMillis()
                // Only hourly entries whose time, parsed in the city's zone, falls on the same day
                // as now are kept.
                val todayHours = hourlyAll.filter { hf ->
                    val t = TimeUtils.parseInstantInZone(hf.eventTime, city.timezone)
                    TimeUtils.isSameDay(now, t)
                }
                if (todayHours.isEmpty()) return false

                // The peak hour is chosen by raw speed, with a null speed counting as 0. Only that
                // hour is converted to km/h.
                val maxHF = todayHours.maxBy { it.windSpeed.speed ?: 0.0 }
                // A failed conversion yields 0.0, which is below both thresholds, so no alert is
                // sent.
                val windKmh = convertSpeedToKmh(maxHF.windSpeed) ?: 0.0

                var title = ""
                var txt = ""
                when {
                    // For example, 80 km/h gets the strong texts, 60 the milder ones, and 50
                    // returns false.
                    windKmh >= 75.0 -> {
                        title = context.getString(R.string.wetter_notify_wind_title2)
                        txt = context.getString(R.string.wetter_notify_wind_txt2, city.name)
                    }

                    windKmh >= 55.0 -> {
                        title = context.getString(R.string.wetter_notify_wind_title1)
                        txt = context.getString(R.string.wetter_notify_wind_txt1, city.name)
                    }
                    else -> return false
                }

                AlertDispatcher.showNotificationDefault(
                    context, alertType, force,
                    WindspeedPushUpdater(title, txt, this, force, null)
                )
                return true
            }
        }
    }
}
