/*
 * Alert task for the case where no city is given but a location run time has been recorded. It
 * shows the location-failure notification through AlertDispatcher with a LocatePushUpdater.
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

class LocationFailCondition : AlertTaskBase() {

    override val pushType: AlertKind
        get() = AlertKind.LOCATION_FAIL

    override val limit: Int = 2

    /**
     * One hour, which is 3,600,000 ms.
     */
    override val delayMillis: Long = 1.hours.inWholeMilliseconds

    override val maxCount: Int = 0

    override val score: Float = 2f

    override val key: String = ""

    override suspend fun doSend(
        requestContext: Context,
        entity: City?,
        forecasts: ForecastReport?,
        isScheduled: Boolean
    ): Boolean {
        AlertDispatcher.showNotificationDefault(
            requestContext,
            pushType,
            isScheduled,
            LocatePushUpdater(requestContext, this, isScheduled, null)
        )
        // Reports success unconditionally once the notification has been handed to the dispatcher.
        return true
    }

    override fun checkCondition(requestContext: Context, entity: City?, isScheduled: Boolean): Boolean {
        // Any non-null city rules the alert out, so only the null case reaches the time check.
        if (entity != null) return false

        return AppSettings.getLocationLastRunTimeMs2() > 0
    }
}
