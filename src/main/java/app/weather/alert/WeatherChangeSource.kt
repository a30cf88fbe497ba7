/*
 * A push rule for a coming change of weather. It compares the current hour's condition code with
 * those of the next two hours. At the first code that differs, it posts one notification: the
 * title names the new condition, and the text gives the city and the change from old to new. The
 * dispatcher base reads the fixed settings, and doSend just forwards to buildPush.
 */
package app.weather.alert

import android.content.Context
import app.alert.NotificationHelper
import app.alert.PushDispatcher
import app.alert.PushType
import app.city.City
import app.util2.WeatherUtils
import app.weather.model2.ForecastData
import kotlin.time.Duration.Companion.hours

/**
 * Weather change: the weather of the coming two hours differs from the current one, e.g. rain
 * after a dry hour. At most one push a day.
 */
class WeatherChangeSource : PushDispatcher() {
    override val score: Float get() = 4.3f
    override val key: String get() = ""
    override val pushType: PushType get() = PushType.WEATHER_CHANGE
    override val limit: Int get() = 1
    override val maxCount: Int get() = 1
    override val delayMillis: Long get() = 2.hours.inWholeMilliseconds

    override suspend fun doSend(context: Context, city: City?, forecast: ForecastData?, locked: Boolean): Boolean =
        buildPush(context, city, forecast, locked)

    suspend fun buildPush(context: Context, city: City?, forecast: ForecastData?, locked: Boolean): Boolean {
        city ?: return false
        forecast ?: return false
        val now = WeatherUtils.findHourlyForecast(forecast, 0)?.openCode ?: return false
        // Hour 1 is tried before hour 2, so the nearest change wins. If both hours match the
        // current code or lack one, nothing is sent. For example, clear now, clear at hour 1 and
        // rain at hour 2 gives rain.
        val later = (1..2).firstNotNullOfOrNull { h ->
            WeatherUtils.findHourlyForecast(forecast, h)?.openCode?.takeIf { it != now }
        } ?: return false
        val title = WeatherUtils.getWeatherDescription(later, null)
        val content = city.name + ": " + WeatherUtils.getWeatherDescription(now, null) + " → " + title
        NotificationHelper.showNotificationDefault(context, pushType, locked, WeatherChangePushBuilder(title, content, this, locked, null))
        return true
    }
}

typealias WeatherChangeCheck = WeatherChangeSource
