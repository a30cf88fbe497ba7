package app.city.forecast

import app.airquality2.StationKey
import app.util2.DateUtils
import com.lorlerio.dailyalert.db.AppDatabase
import data.airquality.AirEntry
import data.airquality.AirResponse
import data.airquality.CityAirQuality
import weather.AirQualityForecast
import data.airquality.DailyAirStat

class ForecastConverter(
    val db: AppDatabase
) {
    /** The newest stored air row of city [id]. */
    suspend fun getForecast(id: Long): AirQualityForecast? = loadAirQuality(db, id)

    /** Stores the WAQI reading of city [id] at [now]; null when it carries no aqi. */
    suspend fun saveForecastV2(id: Long, data: CityAirQuality, now: Long): AirQualityForecast? =
        saveForecastCoroutine(db, data, id, now, this)

    /** Stores the summary of the server's air entries for city [id] at [now]; null when there are none. */
    suspend fun saveForecast(id: Long, data: AirResponse, now: Long): AirQualityForecast? = buildSummary(db, data, this, now, id)

    /** The same as [aggregateByDay]. */
    fun aggregate(items: List<AirEntry>, selector: (AirEntry) -> Int?): List<StationKey> = aggregateByDay(items, selector)

    fun toStationKey(stat: DailyAirStat): StationKey? {
        val day = stat.day ?: return null
        val min = stat.min ?: return null
        val max = stat.max ?: return null
        // min and max are narrowed with toInt before being stored.
        return StationKey(day, min.toInt(), max.toInt())
    }

    fun aggregateByDay(
        items: List<AirEntry>,
        selector: (AirEntry) -> Int?
    ): List<StationKey> {
        // LinkedHashMap keeps one StationKey per date; entries without a timestamp or value are
        // skipped.
        val map = LinkedHashMap<String, StationKey>()
        for (entry in items) {
            val timestamp = entry.timestamp ?: continue
            // The timestamp is scaled by 1000 before formatting, so it is taken as seconds.
            val isoDate = DateUtils.isoDateParser.value.format(timestamp * 1000)
            val value = selector(entry) ?: continue
            val current = map.getOrPut(isoDate) {
                StationKey(isoDate, value, value)
            }
            // index keeps the day's minimum and count its maximum, e.g. values 40, 25, 60 give 25
            // and 60.
            current.index = value.coerceAtMost(current.index)
            current.count = value.coerceAtLeast(current.count)
        }
        return map.values.sortedWith(ItemComparator(0))
    }
}
