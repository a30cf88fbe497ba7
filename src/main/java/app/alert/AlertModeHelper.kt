package app.alert

import app.messaging.MessagingServiceStarter
import com.lorlerio.dailyalert.App

/** Starts the resident (ongoing) notification service again after a change of the cities, if it is allowed. */
class AlertModeHelper : suspend (Int) -> Unit {
    override suspend fun invoke(count: Int) = MessagingServiceStarter.startMessagingService(App.appContext)
}
