package app.city.forecast

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.city.query.AlertDao
import app.city.query.ForecastDao
import app.city.query.LocationDao
import app.city.query.WeatherAlarmQuery
import app.weather.db.DatabaseQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import weather.AirQualityForecast
import weather.ResponseRow
import weather.WeatherAlerts

/* The keyed reads the PurgeQuery jobs call on their DAOs, by the queries of DatabaseQuery. */

private suspend fun read(db: RoomDatabase, cityId: Long, query: Int): Any? =
    withContext(Dispatchers.IO) { performBlocking(db, true, false, DatabaseQuery(cityId, query)) }

/** The stored update stamps of city [cityId] (update_time), or null (see [PurgeQueryOne]). */
suspend fun LocationDao.loadLocationMeta(cityId: Long): ResponseRow? = read(db, cityId, 8) as ResponseRow?

/** The warnings of city [cityId] stored under [language] and [uniqueKey], or null (see [PurgeQueryTwo]). */
suspend fun LocationDao.checkAlarmLock(cityId: Long, language: String, uniqueKey: String): WeatherAlerts? =
    withContext(Dispatchers.IO) { performBlocking(db, true, false, WeatherAlarmQuery(cityId, language, uniqueKey)) }

/** The newest stored air row of city [cityId], or null (see [PurgeQuerySeven]). */
suspend fun ForecastDao.loadForecast(cityId: Long): AirQualityForecast? = read(db, cityId, 11) as AirQualityForecast?

/** The stored default-language warnings of city [cityId], or null (see [PurgeQueryEight]). */
suspend fun AlertDao.loadAlert(cityId: Long): WeatherAlerts? = read(db, cityId, 14) as WeatherAlerts?
