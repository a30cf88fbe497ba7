/*
 * Asks the foreground notifier to put the given messaging service into its resident foreground
 * state.
 */
package app.messaging

import app.weather.alert.ForegroundNotifier
import com.lorlerio.dailyalert.event.service.MessagingService

internal suspend fun MessagingStopCoroutine(service: MessagingService) {
    // Any failure is ignored.
    runCatching { ForegroundNotifier.startResidentForeground(service) }
}
