/*
 * Sends a sunset reminder chosen by how much time is left before the end of the city's daylight
 * window, which comes from DaylightCache. The scheduling overrides allow one push with a one-hour
 * delay.
 */
package app.weather.alert

import android.content.Context
import app.alert.NotificationHelper
import app.alert.PushDispatcher
import app.alert.PushType
import app.city.City
import app.city.forecast.DaylightCache
import app.weather.model2.ForecastData
import com.weather.forecast.dailyalert.R
import kotlin.time.Duration.Companion.hours

class SunsetAlertCheck : PushDispatcher() {
    override val score: Float get() = 4.2f
    override val key: String get() = ""
    override val pushType: PushType get() = PushType.SUNSET
    override val limit: Int get() = 1
    override val delayMillis: Long get() = 1.hours.inWholeMilliseconds
    override val maxCount: Int get() = 1

    override suspend fun doSend(
        context: Context, city: City?, weatherObject: ForecastData?, isPro: Boolean
    ): Boolean {
        if (city == null) return false
        val now = System.currentTimeMillis()
        val window = DaylightCache.windowFor(city, now)
        // The time left is in milliseconds and goes negative once the window end has passed.
        val remaining = window.end - now
        val hour = 1.hours.inWholeMilliseconds
        // With one to two hours left (say 90 minutes) it sends push1, and in the final hour down
        // to zero it sends push2. Exactly one hour matches the first branch because that branch is
        // checked first. Past the end, or more than two hours out, nothing is sent.
        when {
            (remaining <= (2.hours.inWholeMilliseconds) && hour <= remaining) -> {
                val push1 = com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_sunset_push1)
                NotificationHelper.showNotificationDefault(
                    context, pushType, isPro,
                    ClickPushBuilder(push1, this, isPro, null)
                )
                return true
            }
            0 <= remaining && remaining <= (1.hours.inWholeMilliseconds) -> {
                val push2 = com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_sunset_push2)
                NotificationHelper.showNotificationDefault(
                    context, pushType, isPro,
                    ClickPushBuilder(push2, this, isPro, null)
                )
                return true
            }
        }
        return false
    }
}
