package com.lorlerio.dailyalert.event.service

import app.messaging.syncToken
import app.sync.AccountSyncer
import kotlinx.coroutines.CoroutineScope

/** The new FCM token reaches the account (the caller already runs in [scope]). */
suspend fun AccountSyncer.syncFcmToken(scope: CoroutineScope, token: String) = syncToken(token)
