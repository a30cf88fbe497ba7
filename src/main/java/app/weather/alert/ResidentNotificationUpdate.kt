/*
 * Build block for the resident notification, written as a suspend function type so it can be
 * passed where a build lambda is expected. It sets auto-cancel, priority 3 and the default
 * category, uses the no-city layout as content, and attaches a pending action that opens the main
 * screen.
 */
package app.weather.alert

import com.weather.forecast.dailyalert.R
import app.alert.AlertDispatcher
import app.alert.AlertKind
import app.alert.DefaultNotificationCategory
import app.alert.NotificationBuilder
import app.dialog.AppHelpers

class ResidentNotificationUpdate(private val alertType: AlertKind) : suspend (NotificationBuilder) -> Unit {
    override suspend operator fun invoke(notify: NotificationBuilder) {
        notify.autoCancel = true
        notify.priority = 3
        notify.category = DefaultNotificationCategory
        val rv = AlertDispatcher.createRemoteViews(
            notify,
            R.layout.notify_resident_no_city,
            DeviceLevel(notify)
        )
        notify.contentView = rv
        val intent = AppHelpers.createMainIntent(alertType.notificationId(), false)
        // The intent carries the kind's notification id, while the pending action is made with the
        // kind's priority.
        notify.action = AlertDispatcher.newPendingAction(notify, alertType.priority(), intent)
    }

}
