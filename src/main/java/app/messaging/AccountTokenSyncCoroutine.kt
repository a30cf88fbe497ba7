package app.messaging

import com.lorlerio.dailyalert.event.service.FcmMessageService

/** Passes the given token to the service's account repository. */
internal suspend fun AccountTokenSyncCoroutine(service: FcmMessageService, token: String) {
    // Any exception from syncToken reaches the calling coroutine.
    service.accountRepo.syncToken(token)
}
