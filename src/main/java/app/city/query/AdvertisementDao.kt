package app.city.query

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.weather.db.DatabaseQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import weather.DailyWeather

/** The DAO that advertisementDao() names: the age-based ad_load delete and the stored days of a city. */
class AdvertisementDao(private val db: RoomDatabase) {
    suspend fun purgeInvalidCache(cutoff: Long) = TablePurge(db, 3).purgeInvalidCache(cutoff)

    /** The weather_daily rows of the newest stored batch of city [cityId], first day first. */
    suspend fun loadAdvertisement(cityId: Long): List<DailyWeather> = withContext(Dispatchers.IO) {
        performBlocking(db, true, false) { c ->
            val batch = DatabaseQuery(cityId, 18)(c) as Long?
            if (batch == null) emptyList() else (DaoQueryFunction(cityId, batch, 2)(c) as List<*>).filterIsInstance<DailyWeather>()
        }
    }
}
