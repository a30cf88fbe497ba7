/*
 * Turns an air quality reading into an AirQualityForecast row and writes it in a blocking Room
 * write transaction. Daily pm25, pm10 and o3 stats become StationKey lists through the converter,
 * current iaqi values are rounded to ints, and both timestamps take the given time.
 */
package app.city.forecast

import app.city.query.EntityInsertAdapter
import app.error.ApiException
import app.math.NumberConverter
import androidx.room.util.performBlocking
import com.lorlerio.dailyalert.db.AppDatabase
import data.airquality.CityAirQuality
import weather.AirQualityForecast

/**
 * 保存预测数据
 */
internal suspend fun saveForecastCoroutine(
    database: AppDatabase,
    data: CityAirQuality,
    location: Long,
    timestamp: Long,
    converter: ForecastConverter
): AirQualityForecast? {
    return try {
        // Without an aqi nothing is stored and null is returned before any database work.
        val aqi = data.aqi ?: return null
        val forecast = data.forecast
        // Stats missing a day, min or max are dropped; an absent forecast gives an empty list.
        val pm25 = forecast?.daily?.pm25?.mapNotNull(converter::toStationKey).orEmpty()
        val pm10 = forecast?.daily?.pm10?.mapNotNull(converter::toStationKey).orEmpty()
        val o3 = forecast?.daily?.o3?.mapNotNull(converter::toStationKey).orEmpty()
        val iaqi = data.iaqi
        val entry = AirQualityForecast.of(
            id = location,
            aqi = aqi,
            co = iaqi?.co?.value?.let(NumberConverter::toRoundedInt),
            no2 = iaqi?.no2?.value?.let(NumberConverter::toRoundedInt),
            o3 = iaqi?.o3?.value?.let(NumberConverter::toRoundedInt),
            so2 = iaqi?.so2?.value?.let(NumberConverter::toRoundedInt),
            pm10 = iaqi?.pm10?.value?.let(NumberConverter::toRoundedInt),
            pm25 = iaqi?.pm25?.value?.let(NumberConverter::toRoundedInt),
            pm10Forecast = pm10,
            pm25Forecast = pm25,
            o3Forecast = o3,
            responseTime = timestamp,
            updateTime = timestamp,
            version = "third"
        )
        val dao = database.forecastDao()
        // The write is not read-only and runs in a transaction; the built entry is returned, not a
        // reloaded row.
        performBlocking(dao.db, false, true) { EntityInsertAdapter(4).insert(it, entry) }
        entry
    } catch (e: Exception) {
        throw ApiException(e.message ?: "Local Database Error")
    }
}
