/*
 * Fills a NotificationBuilder for the minute-rainfall push. It sets the title, a fixed click text,
 * a pending action and two RemoteViews: a compact one and a big one that also carries the weather
 * bitmap.
 */
package app.weather.alert

import android.content.Context
import android.graphics.Bitmap
import app.alert.AlertDispatcher
import app.alert.NotificationBuilder
import app.city.City
import app.dialog.AppHelpers
import com.weather.forecast.dailyalert.R

suspend fun NotificationBuilder.buildRainfallNotification(title: String, requestContext: Context,
                                          entry: RainChartBitmapTask, isScheduled: Boolean,
                                          entity: City?, weatherIcon: Bitmap?) {
    this.title = title
    this.text = requestContext.getString(R.string.wetter_push_click)
    // The entry's kind supplies both the request code and the key for the main intent.
    val requestId = entry.kind.requestCode
    val intent = AppHelpers.createMainIntent(entry.kind.key, isScheduled)
    action = AlertDispatcher.newPendingAction(this, requestId, intent)
    // The compact view gets the city and title but no bitmap.
    contentView = AlertDispatcher.createRemoteViews(
        this, R.layout.notify_rainfall_minute, RainfallWidgetUpdater(entity, title, null)
    )
    // The big layout adds weatherIcon, which may be null, to the chart updater.
    bigContentView = AlertDispatcher.createRemoteViews(
        this, R.layout.notify_rainfall_minute_big,
        RainfallChartWidgetUpdater(entity, title, weatherIcon, null)
    )
}

/** The builder block of the minute-rainfall push, as RainChartBitmapTask hands it on. */
fun RainfallNotificationBuilder(
    title: String, context: Context, entry: RainChartBitmapTask, isScheduled: Boolean, city: City?, chart: Bitmap?
): suspend NotificationBuilder.() -> Unit = { buildRainfallNotification(title, context, entry, isScheduled, city, chart) }
