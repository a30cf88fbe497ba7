/*
 * Alert task that applies while no location run time above zero is recorded. It then shows the
 * default notification with a RadarPushUpdater.
 */
package app.weather.alert

import android.content.Context
import app.alert.AlertDispatcher
import app.alert.AlertKind
import app.alert.AlertTaskBase
import app.city.City
import app.settings.AppSettings
import app.weather.model2.ForecastData as ForecastReport
import kotlin.time.Duration.Companion.hours

class NoCityCondition : AlertTaskBase() {

    override val pushType: AlertKind
        get() = AlertKind.NO_CITY

    override val limit: Int = 2

    override val delayMillis: Long = 1.hours.inWholeMilliseconds

    override val score: Float = 1f

    override val maxCount: Int = 0

    override val key: String = ""

    override suspend fun doSend(
        requestContext: Context,
        entity: City?,
        forecasts: ForecastReport?,
        isScheduled: Boolean
    ): Boolean {
        AlertDispatcher.showNotificationDefault(
            requestContext, pushType, isScheduled, RadarPushUpdater(this, isScheduled, null)
        )

        return true
    }

    override fun checkCondition(requestContext: Context, entity: City?, isScheduled: Boolean): Boolean {
        // This is the opposite of the time check in LocationFailCondition. Entity is ignored, so a
        // zero or negative stored time passes even when a city is given.
        if (AppSettings.getLocationLastRunTimeMs2() > 0) return false

        return true
    }
}
