/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message logs a stat event that
 * buckets the time elapsed since startTime. Each new token is passed to the syncer in a coroutine
 * on the injected scope. fcmHelper and scope are lateinit and must be assigned before the first
 * callback arrives.
 */
package com.lorlerio.dailyalert.event.service

import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.launch
import app.messaging.BaseMessagingService
import coroutines.AppScope
import app.sync.AccountSyncer
import app.tracking2.logStatEventPairs

class FcmMessageService : BaseMessagingService() {
    lateinit var fcmHelper: AccountSyncer
    lateinit var scope: AppScope
    val accountRepo: AccountSyncer get() = fcmHelper

    override fun onMessageReceived(msg: RemoteMessage) {
        super.onMessageReceived(msg)

        // Buckets the elapsed milliseconds: t = 25_000 fails the first test and passes the second,
        // so it logs "30", while anything from 300_000 up logs "more".
        val t = System.currentTimeMillis() - startTime
        if (t < 10_000) {
            logStatEventPairs("dw_server_fcm", "time" to "10")
        } else if (t < 30_000) {
            logStatEventPairs("dw_server_fcm", "time" to "30")
        } else if (t < 5 * 60_000) {
            logStatEventPairs("dw_server_fcm", "time" to "300")
        } else {
            logStatEventPairs("dw_server_fcm", "time" to "more")
        }

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        scope.launch {
            fcmHelper.syncFcmToken(scope = scope, token = token)
        }
    }

    private companion object {
        /**
         * Fixed once, when the companion is initialized with the class, so every message measures
         * from that moment rather than from its own arrival or service start.
         */
        val startTime = System.currentTimeMillis()
    }
}
