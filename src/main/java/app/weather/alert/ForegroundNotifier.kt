package app.weather.alert

import android.app.NotificationManager
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import com.lorlerio.dailyalert.App
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.event.service.MessagingService
import app.alert.AlertDispatcher
import app.alert.AlertKind
import app.alert.BuilderBlockRunner
import app.alert.NotificationBuilder
import app.alert.NotificationFactory

object ForegroundNotifier {

    fun startForegroundNotification(service: MessagingService) {
        val ct = AlertKind.RESIDENT
        val channelId = ct.channelId()
        // The channel is created before the notification that uses it is built.
        AlertDispatcher.createChannel(service, NotificationManager.IMPORTANCE_DEFAULT, channelId)
        val resident = NotificationCompat.Builder(service, channelId)
            .setContentTitle(App.appContext.getString(R.string.android_app_name))
            .setContentText(App.appContext.getString(R.string.wetter_default_bar_txt))
            .setSmallIcon(R.drawable.ic_notify)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()
        // Both functions use the RESIDENT notificationId, so either one replaces the other's
        // notification.
        val id = ct.notificationId()
        // From API 34 the service type is passed explicitly, using the types declared in the
        // manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            service.startForeground(id, resident, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST)
        } else {
            service.startForeground(id, resident)
        }
    }

	/**
	 * Builds the resident notification from the no-city RemoteViews layout and starts the
	 * service in the foreground with it.
	 */
	suspend fun startResidentForeground(service: Service) {
		val ct = AlertKind.RESIDENT
		val channelId = ct.channelId()
		val notify = NotificationBuilder(service, channelId)
		val factory = NotificationFactory()
		val buildTask : suspend (NotificationBuilder) -> Unit = ResidentNotificationUpdate(ct)
		factory.config = notify
		val notif = factory.buildNotification(BuilderBlockRunner(buildTask, notify)::run)
		// Reset because the resident notification now shows the no-city layout rather than what
		// WeatherNoticeBar last rendered.
		WeatherNoticeBar.lastStateHash = -1
		val id = ct.notificationId()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			service.startForeground(id, notif, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST)
		} else {
			service.startForeground(id, notif)
		}
	}

	/**
	 * Starts the service in the foreground with the no-city layout, then has the resident bar sent
	 * again, as a screen-on does: the reset hash lets the city's bar replace the no-city layout at once.
	 */
	suspend fun refreshNotification(service: MessagingService) {
		startResidentForeground(service)
		app.alert2.PushScheduler().schedule(service, false)
	}
}
