/*
 * Starts MessagingService only when it is not already running and both push and realtime alerts
 * are enabled. On Android O and later, a call on the same day as a start whose foreground check
 * has not succeeded binds to the service instead of starting it again. Otherwise it starts the
 * service in the foreground and drops any binding made earlier.
 */
package app.messaging

import android.content.Context
import android.content.Intent
import android.os.Build
import app.alert.AlertCategory
import app.indexing.AppHelpers
import app.util2.DateUtils
import com.lorlerio.dailyalert.event.service.MessagingService

object MessagingServiceStarter {

    /**
     * This is non-null only while a bind made here is active, so a second bind is skipped and the
     * next foreground start can unbind it.
     */
    private var boundConnection: LatLng2? = null

    @JvmStatic
    fun startMessagingService(context: Context) {
        if (MessagingService.isRunning) return
        if (!AppHelpers.isPushEnabled() || !AppHelpers.isPushCategoryEnabled(AlertCategory.REALTIME)) {
            return
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !AppHelpers.areNotificationsAllowed()) return
        try {
            val intent = Intent(context, MessagingService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val now = System.currentTimeMillis()
                val sameDay = DateUtils.isSameDay(MessagingService.lastStartServiceTimeMs, now)
                // For example, a start at 08:00 whose check flag is still false, followed by a
                // call at 09:00 the same day, binds rather than starting the service again.
                if (sameDay && !MessagingService.lastForegroundCheckSuccess) {
                    if (boundConnection == null) {
                        val connection = LatLng2()
                        if (context.applicationContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                            boundConnection = connection
                        }
                    }
                } else {
                    // The flag is cleared and the start time recorded before each foreground
                    // start, so the same-day test above applies to the next call.
                    MessagingService.lastForegroundCheckSuccess = false
                    MessagingService.lastStartServiceTimeMs = now
                    intent.action = "action_start"
                    androidx.core.content.ContextCompat.startForegroundService(context, intent)
                    boundConnection?.let {
                        boundConnection = null
                        context.applicationContext.unbindService(it)
                    }
                }
            } else {
                context.startService(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
