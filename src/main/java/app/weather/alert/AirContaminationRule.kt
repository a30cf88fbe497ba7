/*
 * Alert task for air contamination that, given a city, posts its notification through
 * AlertDispatcher's default display path with an AirPushNotificationBuilder. It reports whether it
 * did so.
 */
package app.weather.alert

import android.content.Context
import app.alert.AlertDispatcher
import app.alert.AlertKind
import app.alert.AlertTaskBase
import app.city.City
import app.weather.model2.ForecastData as ForecastReport

class AirContaminationRule : AlertTaskBase() {

    @JvmField val alertType: AlertKind = AlertKind.AIR_CONTAMINATION
    private val priority: Int = 1
    /**
     * The limit comes from the private priority field, fixed at 1.
     */
    override val limit: Int get() = priority
    override val maxCount: Int get() = 0
    override val score: Float get() = 7f
    override val key: String get() = ""
    override val pushType: AlertKind get() = alertType

    /**
     * Returns true if a push/notification was emitted.
     */
    override suspend fun doSend(
        context: Context,
        city: City?,
        forecast: ForecastReport?,
        force: Boolean
    ): Boolean {
        // Without a city no builder can be made, so nothing is shown and false is returned.
        if (city == null) return false
        AlertDispatcher.showNotificationDefault(
            context, alertType, force,
            AirPushNotificationBuilder(context, city, this, force, null)
        )
        // True reflects that the dispatch call was made, not a result read back from it.
        return true
    }
}
