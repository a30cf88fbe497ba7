/*
 * Fills a notification builder for the resident weather notice. It first sets auto-cancel,
 * priority, category and a tap action that opens the main screen. Then it builds two views: a
 * collapsed one from notify_resident and an expanded one from notify_resident_big. Both views
 * receive the same title, subtitle, detail, extra, icon, style and action values. The expanded
 * binder also gets the context, the builder, the settings and the compact flag.
 */
package app.weather.alert

import android.content.Context
import android.graphics.drawable.Icon
import app.alert.DefaultEngineFactory
import app.alert.NotificationBuilder
import app.alert.NotificationHelper
import app.dialog.AppHelpers

class ResidentNotificationCoroutine(
    private val settings: WeatherNoticeBar,
    private val compact: Boolean,
    private val style: Int,
    private val title: String,
    private val subtitle: String,
    private val detail: String,
    private val extra: String,
    private val icon: Icon,
    private val action: UnitSettingItem,
    private val context: Context
) {

    suspend fun run(notification: NotificationBuilder) {

        notification.autoCancel = true
        notification.priority = 3

        notification.category = DefaultEngineFactory.instance

        notification.action = NotificationHelper.newPendingAction(
            notification,
            settings.config.requestCode(),
            AppHelpers.createMainIntent(
                settings.config.sourceId(),
                compact,

                when(style) {
                    // Style 0 maps to 7 and every other style, including negative values, maps to
                    // 6.
                    0 -> 7
                    else -> 6
                }
            )
        )

        // The collapsed and expanded views share the same text, icon, style and action arguments,
        // so a change to what the notice shows usually belongs in both.
        notification.contentView = NotificationHelper.createRemoteViews(
            notification,
            com.weather.forecast.dailyalert.R.layout.notify_resident,
            WeatherHeaderViewsUpdater(
                title,
                subtitle,
                detail,
                extra,
                icon,
                style,
                action,
                null
            )
        )

        // The builder itself is passed in, and by this point its action and collapsed view are
        // already set.
        notification.bigContentView = NotificationHelper.createRemoteViews(
            notification,
            com.weather.forecast.dailyalert.R.layout.notify_resident_big,
            HomeWidgetBinder(
                title,
                subtitle,
                detail,
                extra,
                action,
                icon,
                style,
                context,
                notification,
                settings,
                compact,
                null
            )
        )
    }
}
