/*
 * Finds the stored alert record for a city, by city alone when no key is given or by key and
 * suffix otherwise, and returns it when its tags hash matches the new tags. Otherwise it builds a
 * record from the resolved time, key and suffix, inserts it and returns it.
 */
package app.city.forecast

import app.city.City
import app.error.ApiException
import app.weather.model2.LocationEntry
import com.lorlerio.dailyalert.db.AppDatabase
import weather.WeatherAlerts

internal suspend fun saveEntry(
    database: AppDatabase,
    timestamp: Long?,
    key: String?,
    config: City,
    suffix: String?,
    tags: List<LocationEntry>,
    helper: RecordRepository
): WeatherAlerts? {
    try {
        val db = database
        // A null timestamp and a timestamp of 0 both mean the current time.
        val time = timestamp?.takeIf { it != 0L } ?: System.currentTimeMillis()

      var existing: WeatherAlerts? = if (key == null) db.weatherAlertsDao().findByCity(
          config.geonameId
      ) else db.weatherAlertsDao().findByKey(
          config.geonameId,
          key,
          suffix ?: ""
      )

        // Unchanged entries: keep the stored record
        if (existing != null && existing.tags.hashCode() == tags.hashCode()) return existing

        var code = key
        // A null key is stored as "default"; with tags "a", null, "" and "b" and no suffix, the
        // stored suffix becomes "a_b".
        val obj = WeatherAlerts(
            code ?: "default",
            config.geonameId,
            time,
            tags,
            // Without a suffix, the non-empty tags of the entries are joined with "_"
            suffix ?: tags.mapNotNull { it.tag?.takeIf { tag -> tag.isNotEmpty() } }.joinToString("_"),
            false,
            0
        )

        db.weatherAlertsDao().insert(obj)
        return obj
    } catch (e: Exception) {
        throw ApiException(e.message.takeIf {it != null} ?: "Local Database Error")
    }
}
