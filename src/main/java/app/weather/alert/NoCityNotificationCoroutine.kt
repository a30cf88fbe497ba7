/*
 * Fills a notification builder for the case without city data. It sets the title to the city name,
 * auto-cancel, priority and category. It then binds the no-city layout through WidgetTitleUpdater2
 * and attaches a tap action.
 */
package app.weather.alert

import app.alert.DefaultEngineFactory
import app.alert.NotificationBuilder
import app.alert.NotificationHelper
import app.dialog.AppHelpers
import com.weather.forecast.dailyalert.R

class NoCityNotificationCoroutine(
    private val cityName: String,
    private val settings: WeatherNoticeBar,
    private val showDetail: Boolean,
    private val label: String
) {
    suspend fun run(notification: NotificationBuilder) {

        notification.title = cityName
        notification.autoCancel = true
        notification.priority = 3
        notification.category = DefaultEngineFactory.instance

        notification.contentView = NotificationHelper.createRemoteViews(
            notification, R.layout.notify_resident_no_city, WidgetTitleUpdater2(
                label, cityName, null
            )
        )

        // Both the request code and the source id come from settings.config. The constant 7 is
        // always passed here, while the resident notification picks 6 or 7 by style.
        notification.action = NotificationHelper.newPendingAction(
            notification,
            settings.config.requestCode(),
            AppHelpers.createMainIntent(
                settings.config.sourceId(),
                showDetail,
                7
            )
        )
    }
}
