package app.city.forecast

import ads.AdLoad
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.city.query.AdLoadDao
import app.city.query.AdvertisementDao
import app.city.query.EntityInsertAdapter
import app.city.query.GraphDao
import app.city.query.LiveCacheDao
import app.city.query.RealtimeWeatherInsertAdapter
import app.city.query.TablePurge
import app.location2.CityLocation
import com.lorlerio.dailyalert.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import weather.AirQualityForecast
import weather.CurrentConditions
import weather.DailyWeather
import weather.HourlyWeather
import weather.ResponseRow
import weather.WeatherAlerts
import weather.WeatherRainfall

/**
 * The row writes and keyed reads the store jobs of this package use, on the tables of [db]. Each
 * row type goes through the insert adapter of its table (INSERT OR REPLACE).
 */
class LocalStore(private val db: AppDatabase) {
    private suspend fun <R> write(block: (SQLiteConnection) -> R): R =
        withContext(Dispatchers.IO) { performBlocking(db, false, true, block) }

    private fun insertRow(connection: SQLiteConnection, row: Any) {
        val variant = when (row) {
            is AdLoad -> 0
            is CityLocation -> 1
            is ResponseRow -> 3
            is AirQualityForecast -> 4
            is WeatherAlerts -> 5
            is DailyWeather -> 6
            is HourlyWeather -> 7
            is WeatherRainfall -> 8
            is CurrentConditions -> {
                RealtimeWeatherInsertAdapter(db.weatherRealtimeDao()).insert(connection, row)
                return
            }
            else -> 2 // hurricane_info rows
        }
        EntityInsertAdapter(variant).insert(connection, row)
    }

    suspend fun insert(row: Any) = write { insertRow(it, row) }

    suspend fun insertAll(rows: List<Any>) = write { c -> rows.forEach { insertRow(c, it) } }

    suspend fun saveResponse(row: ResponseRow) = insert(row)

    suspend fun upsertSummary(summary: AirQualityForecast) = insert(summary)

    /** The newest stored air row of city [id]. */
    suspend fun getById(id: Long): AirQualityForecast? = db.forecastDao().loadForecast(id)

    /** The default-language warnings of city [cityId]. */
    suspend fun findByCity(cityId: Long): WeatherAlerts? = db.alertDao().loadAlert(cityId)

    /** The warnings of city [cityId] stored under [language] and [uniqueKey]. */
    suspend fun findByKey(cityId: Long, language: String, uniqueKey: String): WeatherAlerts? =
        db.locationDao().checkAlarmLock(cityId, language, uniqueKey)
}

fun AppDatabase.weatherAlertsDao(): LocalStore = LocalStore(this)

fun AppDatabase.rainfallDao(): LocalStore = LocalStore(this)

fun AppDatabase.dailyWeatherDao(): LocalStore = LocalStore(this)

fun AppDatabase.hourlyWeatherDao(): LocalStore = LocalStore(this)

fun AppDatabase.currentConditionsDao(): LocalStore = LocalStore(this)

val AppDatabase.responseDao: LocalStore get() = LocalStore(this)

val AppDatabase.airQualityDao: LocalStore get() = LocalStore(this)

// The remaining tables of the daily purge (see PurgeExpiredRecords), by their age-based delete.

fun AppDatabase.advertisementDao(): AdvertisementDao = AdvertisementDao(this)

fun AppDatabase.pageDao(): AdLoadDao = adLoadDao

fun AppDatabase.graphDao(): GraphDao = GraphDao(this)

fun AppDatabase.liveCacheDao(): LiveCacheDao = LiveCacheDao(this)

fun AppDatabase.cacheDao(): TablePurge = TablePurge(this, 12)

fun AppDatabase.timeZoneDao(): TablePurge = TablePurge(this, 22)
