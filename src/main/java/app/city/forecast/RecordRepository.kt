package app.city.forecast

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.city.City
import app.weather.model2.LocationEntry
import weather.WeatherAlerts
import app.settings.AppSettings
import app.city.query.DaoQueryFunction
import app.city.query.EntityInsertAdapter
import app.city.query.RealtimeWeatherInsertAdapter
import app.weather.db.DatabaseQuery
import app.weather.model2.WeatherCacheEntry
import com.lorlerio.dailyalert.db.AppDatabase
import app.city.query.FollowUpdateFunction
import weather.AirQualityForecast
import weather.CurrentConditions
import weather.DailyWeather
import weather.ResponseRow
import weather.WeatherRainfall
import weather.model.Realtime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordRepository(
    private val db: AppDatabase,
) {

    suspend fun queryRecords(
        city: City,
        sex: List<String>,
        startDate: String? = null,
        endDate: String? = null,
        limit: Long? = null
    ) = withContext(Dispatchers.IO) {

        // Runs on the IO dispatcher. Null dates and a null limit are passed through unchanged.
        return@withContext RecordQueryJob(
            database = db,
            city = city,
            sex = sex,
            startDate = startDate,
            endDate = endDate,
            limit = limit
        )

    }

    val database: AppDatabase get() = db

    private suspend fun <R> read(block: (SQLiteConnection) -> R): R =
        withContext(Dispatchers.IO) { performBlocking(db, true, false, block) }

    private suspend fun <R> write(block: (SQLiteConnection) -> R): R =
        withContext(Dispatchers.IO) { performBlocking(db, false, true, block) }

    /** The stored update stamps of [city] (update_time), or null. */
    suspend fun refresh(city: City): ResponseRow? = PurgeQueryOne(db, city).execute()

    suspend fun saveEntry(entry: WeatherCacheEntry) = write {
        EntityInsertAdapter(3).insert(it, ResponseRow.of(entry.cityId, entry.latitude, entry.longitude, entry.dayStart,
            entry.dayEnd, entry.nightStart, entry.nightEnd, entry.weatherCode, entry.cachedAt))
    }

    /** Removes every stored data set of [city]: stamps, air, alarms, daily, hourly, rainfall, realtime. */
    suspend fun clear(city: City) = write { c ->
        for (query in intArrayOf(7, 10, 13, 17, 21, 23, 26)) DatabaseQuery(city.geonameId, query)(c)
    }

    suspend fun delete(city: City) = clear(city)

    suspend fun currentWeather(city: City): CurrentConditions? = PurgeQueryFive(db, city).execute()

    /** The stored current weather row of [city] (its timeOffset is the realtime stamp it belongs to). */
    suspend fun readForecast(city: City): CurrentConditions? = currentWeather(city)

    /** Stores the fetched current weather of [city] under the realtime stamp [stamp]. */
    suspend fun insert(city: City, response: Realtime, stamp: Long): CurrentConditions {
        val row = CurrentConditions(city.geonameId, response, stamp)
        write { RealtimeWeatherInsertAdapter(db.weatherRealtimeDao()).insert(it, row) }
        return row
    }

    /** The daily list of the newest stored batch of [city]. */
    suspend fun weatherList(city: City): List<DailyWeather> = PurgeQueryThree(db, city).execute()

    suspend fun readDailyWeather(city: City): WeatherRainfall? = read { DatabaseQuery(city.geonameId, 24)(it) as WeatherRainfall? }

    suspend fun saveRainfall(city: City, items: List<Double>?): WeatherRainfall {
        val row = WeatherRainfall(city.geonameId, items, false, System.currentTimeMillis())
        write { EntityInsertAdapter(8).insert(it, row) }
        return row
    }

    /** Stores the fetched current weather under the stored realtime stamp of [city]. */
    suspend fun saveRecords(city: City, realtime: Realtime): CurrentConditions =
        insert(city, realtime, refresh(city)?.realtime ?: 0L)

    /** The stored day of [city] whose event time starts with [date] (e.g. "2024-05-01"). */
    suspend fun sunTimes(city: City, date: String): DailyWeather? = weatherList(city).firstOrNull { it.eventTime.startsWith(date) }

    suspend fun lifeIndexes(city: City): List<WeatherRainfall> = listOfNotNull(readDailyWeather(city))

    /** The stored minute rainfall of [city]. */
    suspend fun alarm(city: City): WeatherRainfall? = readDailyWeather(city)

    /** The newest stored air row of [city]. */
    suspend fun pollen(city: City): AirQualityForecast? = PurgeQuerySeven(db, city).execute()

    suspend fun setPinned(city: City, pinned: Boolean) = write { FollowUpdateFunction(pinned, city.population)(it) }

    /** The daily clean-up: removes the stored data older than five days. */
    suspend fun transaction() = PurgeExpiredRecords(db).execute()

    /**
     * Remembers that the user moved [city] to [latitude], [longitude]: a later fix near the city
     * is replaced by that position (see LocationResolver).
     */
    fun saveRegion(city: City, latitude: String, longitude: String) {
        AppSettings.locationLatLonAdjustOrigin = "${city.latitude},${city.longitude}"
        AppSettings.locationLatLonAdjustTarget = "$latitude,$longitude"
    }

    /** Marks the stored (default-language) warnings of [city] read. */
    suspend fun markAlarmsRead(city: City) = write { DatabaseQuery(city.geonameId, 15)(it) }

    /** Stores the fetched warnings of [city] stamped [dayStart] (kept as is when unchanged). */
    suspend fun saveForecast(city: City, alarms: List<LocationEntry>, dayStart: Long?): WeatherAlerts =
        saveEntry(db, dayStart, null, city, null, alarms, this)
            ?: throw IllegalStateException("warnings of ${city.geonameId} not stored")

    /** The stored warnings of [city] as the alarm views read them, or null when none are stored. */
    suspend fun warnings(city: City): app.weather.model2.CityUpdateData? =
        PurgeQueryEight(db, city).execute()?.let { app.weather.model2.toCityUpdateData(it) }
}
