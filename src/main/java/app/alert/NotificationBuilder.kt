package app.alert

import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import app.weather.alert.FullScreenAlertBuilder

/**
 * Notification机制的通知
 */
class NotificationBuilder(cxt: Context, val channelId: String) {
    /**
     * Only the application context is kept, so the builder never holds the Context passed in.
     */
    @JvmField val appContext: Context = cxt.applicationContext
    @JvmField var title: String? = null
    var contentView: RemoteViews? = null
    var bigContentView: RemoteViews? = null
    @JvmField var text: String? = null
    var sound: FullScreenAlertBuilder? = null
    var autoCancel = false
    var priority = 4
    var visibility = 2
    @JvmField var color: Int? = null
    var contentIntent: PendingIntent? = null
    var category: NotificationCategory = DefaultNotificationCategory
    @JvmField var action: DataHolder? = null
    // The text and the icon resource under the names the Java push builders set; read after text/color.
    @JvmField var content: String? = null
    @JvmField var iconRes: Int? = null
}
