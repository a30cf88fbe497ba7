/*
 * Copies a cached weather entry field by field into a ResponseRow and hands it to the response
 * DAO. A database failure arrives as ApiException.
 */
package app.city.forecast

import app.weather.model2.WeatherCacheEntry
import com.lorlerio.dailyalert.db.AppDatabase
import errors.ApiException
import weather.ResponseRow

suspend fun saveResponse(database: AppDatabase, response: WeatherCacheEntry) =
    try {
        val entity = ResponseRow.of(
            cityId = response.cityId,
            latitude = response.latitude,
            longitude = response.longitude,
            dayStart = response.dayStart,
            dayEnd = response.dayEnd,
            nightStart = response.nightStart,
            nightEnd = response.nightEnd,
            weatherCode = response.weatherCode,
            cachedAt = response.cachedAt
        )

        database.responseDao.saveResponse(entity)
    } catch (e: Exception) {
        // The exception's message is kept, and a null message becomes the fixed fallback text.
        throw ApiException(e.message ?: "Local Database Error")
    }
