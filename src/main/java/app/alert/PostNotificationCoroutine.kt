/*
 * Posts a notification under a fixed id. If the config has no delete intent, one is created from
 * the BidConfig entry whose key matches. Any notification already shown with that id is then
 * cancelled, and a freshly built one is posted in its place.
 */
package app.alert

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.lorlerio.dailyalert.App

/**
 * PostNotificationCoroutine - Coroutine for posting notifications.
 */
internal class PostNotificationCoroutine(
    private val factory: NotificationFactory,
    private val key: String,
    private val notificationId: Int,
    private val request: suspend () -> Unit
) {
    suspend fun run() {
        var config = factory.config
        if (config.contentIntent == null) {
            // If no entry has a matching key, contentIntent stays null and the notification is
            // posted without a delete intent.
            BidConfig.entries.firstOrNull { it.key == key }?.let { notificationItem ->
                config = factory.config
                val requestCode = notificationItem.requestCode()
                val id = notificationItem.id()
                val intent = Intent(App.appContext.packageName + ".action.NOTIFICATION_DELETE")
                // Setting the package makes the broadcast explicit, so only this app receives it.
                intent.setPackage(App.appContext.packageName)
                intent.putExtra("tUS6ByvAisuox9M", id)
                config.contentIntent = PendingIntent.getBroadcast(
                    config.appContext,
                    requestCode,
                    intent,
                    (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }

        val compat = NotificationManagerCompat.from(factory.config.appContext)
        // Cancelling first means the new notification is posted fresh rather than updating the old
        // one in place.
        compat.cancel(notificationId)

        val notification: Notification = factory.buildNotification(request)
        compat.notify(notificationId, notification)
    }
}
