/*
 * Holds every formatted piece of a fixed-time weather notification and fills a NotificationBuilder
 * when the dispatcher invokes it. It sets visibility, priority, title and text, then a tap action
 * that opens the main screen with the trigger's push key and unit flag. A compact layout and an
 * expanded layout are built through separate RemoteViews updaters. The last step attaches a
 * FullScreenAlertBuilder as the builder's sound. Each invocation is a single pass that keeps no
 * state between calls.
 */
package app.weather.alert

import android.content.Context
import android.graphics.drawable.Icon
import app.alert.DefaultNotificationCategory
import app.alert.AlertDispatcher
import app.alert.NotificationBuilder
import app.city.City as ForecastSnapshot
import app.dialog.AppHelpers as LaunchIntents
import com.weather.forecast.dailyalert.R
import weather.model2.WeatherReport

class NotificationContentTask(
    private val title: String,
    private val body: String,
    private val trigger: FixedTimeTrigger,
    private val celsius: Boolean,
    private val icon: Icon,
    private val subtitle: String,
    private val warningText: String?,
    private val city: ForecastSnapshot,
    private val isToday: Boolean,
    private val detailTitle: String?,
    private val data: WeatherReport,
    private val windSpeed: String,
    private val rainRate: String,
    private val airQuality: String,
    private val uvIndex: String,
    private val dayLabel: String,
    private val temperatureRange: String,
    private val useBigLayout: Boolean,
    private val context: Context
) {
    suspend operator fun invoke(builder: NotificationBuilder) {
        builder.visibility = -1
        builder.priority = 4
        builder.title = title
        builder.text = body

        val type = trigger.type
        // The notification id and the launch key both come from the trigger's push type, so the
        // pending action is tied to that alert kind.
        val alertType = type.notificationId
        val intent = LaunchIntents.createMainIntent(type.key, celsius)
        builder.action = AlertDispatcher.newPendingAction(builder, alertType, intent)
        builder.category = DefaultNotificationCategory
        builder.contentView =
            AlertDispatcher.createRemoteViews(builder, R.layout.notify_fixed_time, RemoteViewsUpdater(icon, title, subtitle, warningText, city, isToday, null))
        builder.bigContentView =
            AlertDispatcher.createRemoteViews(
                builder,
                R.layout.notify_fixed_time_big,
                ForecastRemoteViewsUpdater(
                    icon, detailTitle, data, subtitle,
                    windSpeed, rainRate, airQuality, uvIndex,
                    dayLabel, temperatureRange,
                    city, warningText, isToday, builder, trigger, celsius, null
                )
            )


        // useBigLayout carries the isLocked flag computed in doSend, so the full-screen builder
        // learns whether the locked, full-screen path applies.
        val fullScreen = FullScreenAlertBuilder(
            useBigLayout, context, trigger, data
        )
        builder.sound = fullScreen
    }
}
