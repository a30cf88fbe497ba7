package app.alert

import app.weather.alert.ResidentNotificationUpdate

class BuilderBlockRunner(
    private val block: ResidentNotificationUpdate,
    private val notifyBuilder: NotificationBuilder
) {

    /**
     * Runs the update block against the builder given at construction.
     */
    suspend fun run() {
        block(notifyBuilder)
    }

}
