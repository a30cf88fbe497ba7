package app.city.forecast

import app.city.City
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import weather.model.DailyForecast

/**
 * Sunrise and sunset of a day as epoch millis: [b] (= [sunrise]) today's sunrise, [c] (= [sunset],
 * = [end]) today's sunset and [d] tomorrow's sunrise.
 */
data class DaylightWindow(val b: Long, val c: Long, val d: Long) {
    val sunrise: Long get() = b
    val sunset: Long get() = c
    val end: Long get() = c
}

/**
 * The sunrise and sunset times of each city's daily forecast, kept in memory when the daily list
 * is stored. Without stored times a day counts from 06:00 to 18:00 in the city's zone.
 */
object DaylightCache {
    private val days = ConcurrentHashMap<String, List<Pair<Long, Long>>>()

    fun storeDaily(city: City, items: List<DailyForecast>) {
        val parsed = items.mapNotNull { day ->
            val rise = parse(day.sunrise?.value) ?: return@mapNotNull null
            val set = parse(day.sunset?.value) ?: return@mapNotNull null
            rise to set
        }.sortedBy { it.first }
        if (parsed.isNotEmpty()) days[city.cacheKey()] = parsed
    }

    /** The window of the day that contains [now] in the city's zone. */
    fun windowFor(city: City, now: Long, zone: ZoneId = zoneOf(city.timezone)): DaylightWindow {
        val date = Instant.ofEpochMilli(now).atZone(zone).toLocalDate()
        val today = dayOf(city, date, zone)
        val tomorrow = dayOf(city, date.plusDays(1), zone)
        return DaylightWindow(today.first, today.second, tomorrow.first)
    }

    fun get(city: City, now: Long): DaylightWindow = windowFor(city, now)

    /** True when [time] lies between the sunrise and sunset of its day. */
    fun isInWindow(city: City, time: Long): Boolean {
        val window = windowFor(city, time)
        return time in window.b until window.c
    }

    /** Whether it is day now at [city]; the window is taken in [zone]. */
    fun isDaytime(city: City, zone: TimeZone): Boolean {
        val window = windowFor(city, System.currentTimeMillis(), zone.toZoneId())
        return System.currentTimeMillis() in window.b until window.c
    }

    private fun dayOf(city: City, date: LocalDate, zone: ZoneId): Pair<Long, Long> {
        val start = date.atStartOfDay(zone).toInstant().toEpochMilli()
        val next = date.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()
        return days[city.cacheKey()]?.firstOrNull { it.first in start until next }
            ?: (start + 6 * 3_600_000L to start + 18 * 3_600_000L)
    }

    private fun zoneOf(id: String?): ZoneId = runCatching { ZoneId.of(id) }.getOrDefault(ZoneId.systemDefault())

    private fun parse(text: String?): Long? = text?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
}
