package app.weather.model2

/** The official warnings of a city as the alarm views show them. */
data class CityUpdateData(
    val alerts: List<LocationEntry>,
    val cityName: String? = null,
    val isRead: Boolean = false,
) {
    val items: List<LocationEntry> get() = alerts
}
