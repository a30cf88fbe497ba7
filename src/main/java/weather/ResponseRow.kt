package weather

/**
 * A row of update_time: when each data set of a city last changed on the server ([alarm],
 * [realtime], [daily], [hourly]), the data [origin] and when the row was written ([timestamp]).
 */
class ResponseRow(
    val cityId: Long,
    val lat: Double,
    val lon: Double,
    val alarm: Long,
    val realtime: Long,
    val daily: Long,
    val hourly: Long,
    val origin: Int,
    val timestamp: Long,
) {
    // The same values under the names the cache entry uses.
    val latitude: Double get() = lat
    val longitude: Double get() = lon
    val dayStart: Long get() = alarm
    val dayEnd: Long get() = realtime
    val nightStart: Long get() = daily
    val nightEnd: Long get() = hourly
    val weatherCode: Int get() = origin
    val cachedAt: Long get() = timestamp
    val updatedAt: Long get() = timestamp

    companion object {
        fun of(
            cityId: Long, latitude: Double, longitude: Double, dayStart: Long, dayEnd: Long,
            nightStart: Long, nightEnd: Long, weatherCode: Int, cachedAt: Long,
        ): ResponseRow = ResponseRow(cityId, latitude, longitude, dayStart, dayEnd, nightStart, nightEnd, weatherCode, cachedAt)
    }
}
