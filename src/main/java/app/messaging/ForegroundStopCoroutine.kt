/*
 * Tears down the messaging service's foreground state: it removes the foreground notification,
 * stops the service, cancels the resident notification and clears the notice bar's stored state
 * hash.
 */
package app.messaging

import android.app.Service
import android.content.Intent
import app.alert.NotificationHelper
import app.alert.PushType
import app.weather.alert.WeatherNoticeBar
import com.lorlerio.dailyalert.event.service.MessagingService

internal suspend fun ForegroundStopCoroutine(intent: Intent, service: MessagingService) {
    val action = intent.action
    service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
    service.stopSelf()
    NotificationHelper.cancelNotification(service, PushType.RESIDENT.notificationId)
    WeatherNoticeBar.lastStateHash = null
}
