/*
 * Alert task that checks the next one and two forecast hours for stormy, foggy, snowy or icy
 * weather. On the first match it shows a notification with that description and hour offset
 * through a TypePushUpdater. checkCondition only gates on the VIP flag, while doSend does the
 * forecast work. doSend returns false whenever the city, the forecast or a matching hour is
 * missing, and no notification is shown in those cases.
 */
package app.weather.alert

import android.content.Context
import app.alert.AlertDispatcher
import app.alert.AlertKind
import app.alert.AlertTaskBase
import app.city.City
import app.settings.AppSettings
import app.util2.WeatherUtils as StringUtils
import app.weather.model2.ForecastData as ForecastReport
import com.weather.forecast.dailyalert.R
import kotlin.time.Duration.Companion.hours

class WeatherTypeCondition : AlertTaskBase() {

    override val pushType: AlertKind
        get() = AlertKind.WEATHER_TYPE

    override val limit: Int = 4

    override val maxCount: Int = 4

    override val delayMillis: Long = 1.hours.inWholeMilliseconds

    override val score: Float = 8f

    override val key: String = ""

    override suspend fun doSend(
        requestContext: Context,
        entity: City?,
        forecasts: ForecastReport?,
        isScheduled: Boolean
    ): Boolean {
        // Achtung: Der Push wird nur in den naechsten 2 Stunden ausgeloest!
        entity ?: return false
        forecasts ?: return false
        // Yields a pair of (description text, hour offset), or null when neither hour matches.
        val weatherNotification = lookupWeatherNotification(requestContext, forecasts) ?: return false
        AlertDispatcher.showNotificationDefault(
            requestContext,
            pushType,
            isScheduled,
            TypePushUpdater(requestContext, weatherNotification, this, isScheduled, null)
        )
        return true
    }

    override fun checkCondition(requestContext: Context, entity: City?, isScheduled: Boolean): Boolean {
        // Eligible only while the account is not VIP.
        return !AppSettings.accountVip
    }

    private fun lookupWeatherNotification(
        requestContext: Context,
        forecasts: ForecastReport
    ): Pair<String, Int>? {
        // Offset 1 is tried before 2, and the first hit returns. For example, hour 1 coded "rain"
        // and hour 2 coded "snow" gives (snow text, 2).
        for (hourOffset in 1..2) {
            val forecastHour = StringUtils.findHourlyForecast(forecasts, hourOffset)
            // A missing forecast hour passes null, which maps to no notification, the same as any
            // unlisted code.
            val resId = findWeatherNotification(forecastHour?.openCode)
            if (resId != null) {
                val description = requestContext.getString(resId)
                return Pair(description, hourOffset)
            }
        }
        return null
    }

    private fun findWeatherNotification(weatherCode: String?): Int? {
        // Uses an exact, case-sensitive string match on the forecast's openCode.
        return when (weatherCode) {
            "tstorm" -> R.string.wetter_describe_txt_storm
            "fog" -> R.string.wetter_describe_txt_fog
            "fog_light" -> R.string.wetter_describe_txt_light_fog
            "snow" -> R.string.wetter_describe_txt_snow
            "snow_light" -> R.string.wetter_describe_txt_light_snow
            "snow_heavy" -> R.string.wetter_describe_txt_heavy_snow
            "ice_pellets" -> R.string.wetter_describe_txt_ice
            else -> null
        }
    }
}
