/*
 * Alert task for strong wind tomorrow in the given city. It takes the windiest hourly forecast
 * that falls on the day 24 hours from now and converts its speed to km/h. It then shows one of two
 * warning texts through a WindspeedWidgetUpdater, or shows nothing below 55 km/h.
 */
package app.weather.alert

import android.content.Context
import app.alert.AlertDispatcher
import app.alert.AlertKind
import app.alert.AlertTaskBase
import app.city.City
import app.util2.WeatherUtils as StringUtils
import app.util2.DateUtils as TimeUtils
import app.weather.model2.ForecastData as ForecastReport
import com.weather.forecast.dailyalert.R
import kotlin.time.Duration.Companion.hours

class WindSpeedCondition : AlertTaskBase() {

    override val pushType: AlertKind
        get() = AlertKind.WIND_SPEED_TOMORROW

    override val limit: Int = 1

    override val maxCount: Int = 1

    override val score: Float = 6.2f

    override val key: String = ""

    override suspend fun doSend(
        requestContext: Context,
        entity: City?,
        forecasts: ForecastReport?,
        isScheduled: Boolean
    ): Boolean {
        entity ?: return false
        forecasts ?: return false
        val hourlies = forecasts.hourly
        if (hourlies.isEmpty()) return false
        // Now plus 86,400,000 ms; an hourly entry is kept when it falls on the same day as this
        // instant.
        val tomorrowTimeMs = System.currentTimeMillis() + 24.hours.inWholeMilliseconds
        val tomorrowHours = hourlies.filter {
            val parsedTime = TimeUtils.parseInstantInZone(it.eventTime, entity.timezone)
            TimeUtils.isSameDay(tomorrowTimeMs, parsedTime)
        }
        if (tomorrowHours.isEmpty()) return false

        // Chosen on the raw speed, with null treated as 0.0. The list is non-empty here, so maxBy
        // always has a result.
        val maxWind = tomorrowHours.maxBy { it.windSpeed.speed ?: 0.0 }
        // A null conversion becomes 0.0 and so ends in the else branch.
        val speed = StringUtils.convertSpeedToKmh(maxWind.windSpeed) ?: 0.0
        val city = entity.name
        val pushMessage = when {
            // Branches are checked from the top: 80 km/h takes the stronger texts, 60 km/h the
            // milder ones, and 50 km/h returns false without a notification.
            speed >= 75 -> {
                val title = requestContext.getString(R.string.wetter_notify_wind_title2)
                val body = requestContext.getString(R.string.wetter_notify_wind_txt4, city)
                title to body
            }

            speed >= 55 -> {
                val title = requestContext.getString(R.string.wetter_notify_wind_title1)
                val body = requestContext.getString(R.string.wetter_notify_wind_txt3, city)
                title to body
            }

            else -> {
                return false
            }
        }
        AlertDispatcher.showNotificationDefault(
            requestContext,
            pushType,
            isScheduled,
            WindspeedWidgetUpdater(pushMessage.first, pushMessage.second, this, isScheduled, null)
        )
        return true
    }

    override fun checkCondition(requestContext: Context, entity: City?, isScheduled: Boolean): Boolean {
        entity ?: return false
        val hourOfDay = TimeUtils.getHourOfDay(System.currentTimeMillis(), entity.timezone)
        // Passes only at hours 0 and 20 to 23 in the city's timezone; hours 1 through 19 are
        // excluded.
        if (hourOfDay in 1 until 20) return false
        return true
    }
}
