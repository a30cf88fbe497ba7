package app.weather.model2

/** The official warnings of a city as the alarm views show them. */
data class CityUpdateData(
    val alerts: List<LocationEntry>,
    val cityName: String? = null,
    val isRead: Boolean = false,
    /** The warning-push state of the stored row (is_notify). */
    val notifyState: Int = 0,
) {
    val items: List<LocationEntry> get() = alerts
    val warnings: List<LocationEntry> get() = alerts

    /** Whether every warning came with its text (a title or a content); the screen reloads until it has. */
    val isComplete: Boolean get() = alerts.all { it.title != null || it.content != null }
}
