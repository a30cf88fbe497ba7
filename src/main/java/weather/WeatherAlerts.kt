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
) {
    /** A weather_alarm row under its column names: city_id is kept in [timestamp], update_time in
     * [expiry], is_read in [active] and is_notify in [priority]. */
    constructor(
        cityId: Long, alarms: List<*>, isRead: Boolean, isNotify: Int, language: String,
        updateTime: Long, uniqueKey: String,
    ) : this(language, cityId, updateTime, alarms, uniqueKey, isRead, isNotify)

    /** The stored warnings (the alarms list). */
    val tags: List<*> get() = alarms

    /** The day stamp the warnings were stored under (update_time, held in [expiry]). */
    val dayStart: Long get() = expiry
}
