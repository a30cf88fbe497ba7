package app.city.query

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.weather.db.DatabaseQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import weather.CurrentConditions

/** The DAO that liveCacheDao() names: the stored current weather (weather_realtime). */
class LiveCacheDao(private val db: RoomDatabase) {
    suspend fun purgeInvalidCache(cutoff: Long) = TablePurge(db, 27).purgeInvalidCache(cutoff)

    /** The stored current weather row of city [cityId], or null. */
    suspend fun liveNewCache(cityId: Long): CurrentConditions? = withContext(Dispatchers.IO) {
        performBlocking(db, true, false, DatabaseQuery(cityId, 25)) as CurrentConditions?
    }
}
