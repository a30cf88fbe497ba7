package app.city.query

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.city.City
import app.weather.db.DatabaseQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import weather.WeatherAlerts

class ForecastDao(__db: RoomDatabase) {
    val db: RoomDatabase = __db
    /**
     * Passes the fixed number 4, distinct from the 1, 2, 3 and 5 used elsewhere.
     */
    val adapter: DaoAdapter = DaoAdapter(4)

    /** Deletes the weather_daily rows written before [cutoff]. */
    suspend fun purgeInvalidCache(cutoff: Long) = TablePurge(db, 19).purgeInvalidCache(cutoff)

    /** The stored default-language warnings of [city], or null. */
    suspend fun get(city: City): WeatherAlerts? = withContext(Dispatchers.IO) {
        performBlocking(db, true, false, DatabaseQuery(city.geonameId, 14)) as WeatherAlerts?
    }
}
