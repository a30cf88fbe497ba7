/*
 * Fills FcmMessageService's injected fields from the Hilt app component in onCreate, before the
 * Firebase service's own setup runs.
 */
package app.messaging

import app.di.AppComponent2
import app.sync.AccountSyncer
import com.google.firebase.messaging.FirebaseMessagingService
import com.lorlerio.dailyalert.App
import com.lorlerio.dailyalert.event.service.FcmMessageService
import coroutines.AppScope

/** Injects FcmMessageService from the app component before it starts. */
abstract class BaseMessagingService : FirebaseMessagingService() {
    override fun onCreate() {
        val component = (application as App).generatedComponent() as AppComponent2
        // Any subclass other than FcmMessageService fails this cast with a ClassCastException.
        val service = this as FcmMessageService
        service.fcmHelper = component.authProvider.get() as AccountSyncer
        service.scope = AppScope.INSTANCE
        super.onCreate()
    }
}
