package weather

/**
 * A value holder. The alarms list is untyped and is not inspected here.
 */
class WeatherAlerts(
    val language: String,
    val timestamp: Long,
    val expiry: Long,
    val alarms: List<*>,
    val uniqueKey: String,
    val active: Boolean,
    val priority: Int
)
