/*
 * A push rule about a strong UV index. It takes the highest UV value of the next three hourly
 * forecasts and, at 8 or more, posts one notification titled with that value and the city name.
 * The dispatcher base reads the fixed settings: score, type, limit and count of one, and a
 * three-hour delay. doSend just forwards to buildPush.
 */
package app.weather.alert

import android.content.Context
import app.alert.NotificationHelper
import app.alert.PushDispatcher
import app.alert.PushType
import app.city.City
import app.util2.WeatherUtils
import app.weather.model2.ForecastData
import com.weather.forecast.dailyalert.R
import kotlin.time.Duration.Companion.hours

/**
 * Life index: a high UV index in one of the coming three hours (8 and above). At most one push a
 * day.
 */
class ResourcePushSource : PushDispatcher() {
    override val score: Float get() = 3.9f
    override val key: String get() = ""
    override val pushType: PushType get() = PushType.RESOURCE
    override val limit: Int get() = 1
    override val maxCount: Int get() = 1
    override val delayMillis: Long get() = 3.hours.inWholeMilliseconds

    override suspend fun doSend(context: Context, city: City?, forecast: ForecastData?, locked: Boolean): Boolean =
        buildPush(context, city, forecast, locked)

    suspend fun buildPush(context: Context, city: City?, forecast: ForecastData?, locked: Boolean): Boolean {
        city ?: return false
        forecast ?: return false
        // Hours without a forecast or a UV value are dropped, and if none of hours 0 to 2 has one,
        // no push is sent. For example, 6.0, 8.4 and 7.1 give 8.4, and the title shows 8.
        val uv = (0..2).mapNotNull { WeatherUtils.findHourlyForecast(forecast, it)?.uvIndex }.maxOrNull() ?: return false
        if (uv < 8.0) return false
        val title = context.getString(R.string.wetter_home_txt_uv) + " " + uv.toInt() + " · " + city.name
        NotificationHelper.showNotificationDefault(context, pushType, locked, ResourcePushBuilder(title, R.drawable.ic_push_warn, this, locked, null))
        return true
    }
}

typealias ThresholdAlertCheck = ResourcePushSource
