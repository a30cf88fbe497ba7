package app.messaging

import app.weather.alert.WeatherNoticeBar
import com.lorlerio.dailyalert.event.service.MessagingService

/**
 * Starts the resident foreground state on service.
 */
internal suspend fun MessagingStopCoroutine(service: MessagingService) {
    // Any failure is ignored.
    runCatching { WeatherNoticeBar.startResidentForeground(service) }
}
