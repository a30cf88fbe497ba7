/*
 * Holds the notification config and turns it into a platform Notification.
 * BuildNotificationCoroutine assembles the builder on the IO dispatcher; the result is then built,
 * and the ongoing flag is added when autoCancel is set.
 */
package app.alert

import android.app.Notification

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * NotificationFactory - Builds notifications from its config.
 */
class NotificationFactory {
    /**
     * Must be assigned before buildNotification is called; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: NotificationBuilder

    suspend fun buildNotification(block: suspend () -> Unit): Notification {
        val builder = withContext(Dispatchers.IO) {
            BuildNotificationCoroutine(this@NotificationFactory, block).run()
        }
        val notification = builder.build()
        if (config.autoCancel) {
            notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
        }
        return notification
    }
}
