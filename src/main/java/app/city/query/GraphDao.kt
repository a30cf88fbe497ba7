package app.city.query

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.weather.db.DatabaseQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import weather.HourlyWeather

/** The DAO that graphDao() names: the stored hours of a city. */
class GraphDao(private val db: RoomDatabase) {
    /** The weather_hourly rows of the newest stored batch of city [cityId], first hour first. */
    suspend fun loadGraphHourly(cityId: Long): List<HourlyWeather> = withContext(Dispatchers.IO) {
        performBlocking(db, true, false) { c ->
            val batch = DatabaseQuery(cityId, 20)(c) as Long?
            if (batch == null) emptyList() else (DaoQueryFunction(cityId, batch, 3)(c) as List<*>).filterIsInstance<HourlyWeather>()
        }
    }
}
