package app.messaging

import com.lorlerio.dailyalert.event.service.MessagingService
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/** Marks the foreground check as successful after 15 seconds. */
internal suspend fun ResidentFlagResetCoroutine() {
    delay(15.seconds)
    // Until this runs, a same-day start binds instead of starting again.
    MessagingService.lastForegroundCheckSuccess = true
}
