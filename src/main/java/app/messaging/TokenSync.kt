package app.messaging

import app.sync.AccountSyncer

/** Uploads the FCM token unless the same one was sent within the last day. */
suspend fun AccountSyncer.syncToken(token: String) = refreshIfStale(token)
