/*
 * Turns an air-quality response into a stored summary. Pollutant readings come from the newest
 * entry, and average, maximum and minimum series come from three passes of the bucket aggregator.
 * The summary is upserted before it is returned, and any failure surfaces as ApiException.
 */
package app.city.forecast

import com.lorlerio.dailyalert.db.AppDatabase
import data.airquality.AirResponse
import errors.ApiException
import kotlin.math.roundToInt
import weather.AirQualityForecast

suspend fun buildSummary(
    database: AppDatabase,
    airResponse: AirResponse,
    bucketAggregator: BucketAggregator,
    now: Long,
    cacheTime: Long
): AirQualityForecast? {
    try {
        val air = airResponse.getAir()
        // Null or empty input yields null, and nothing is written.
        if (air.isNullOrEmpty()) return null

        // Pollutants and lastTime come only from the final entry; earlier entries feed only the
        // aggregates.
        val last = air.last()
        val pollutants = last.getPollutants()

        val averages = bucketAggregator.aggregate(
            air,
            ForecastValueMapper.avgTempSelector
        )

        val maximums = bucketAggregator.aggregate(
            air,
            ForecastValueMapper.maxTempSelector
        )

        val minimums = bucketAggregator.aggregate(
            air,
            ForecastValueMapper.minTempSelector
        )

        // With no average bucket there is no summary and no write.
        val first = averages.firstOrNull() ?: return null
        // This uses integer division, so index 3 and count 4 give a centralPeriod of 3.
        val centerIndex = (first.index + first.count) / 2

        val summary = AirQualityForecast(
            cacheTime = cacheTime,
            centralPeriod = centerIndex,
            co = pollutants?.getCo()?.let { it.roundToInt() },
            no2 = pollutants?.getNo2()?.let { it.roundToInt() },
            o3 = pollutants?.getO3()?.let { it.roundToInt() },
            so2 = pollutants?.getSo2()?.let { it.roundToInt() },
            pm25 = pollutants?.getPm25()?.let { it.roundToInt() },
            pm10 = pollutants?.getPm10()?.let { it.roundToInt() },
            averages = averages,
            maximums = maximums,
            minimums = minimums,
            lastTime = last.getTimestamp() ?: now,
            nextTime = now,
            urlId = "internal"
        )

        database.airQualityDao.upsertSummary(summary)

        return summary
    } catch (e: Exception) {
        throw ApiException(e.message ?: "Local Database Error")
    }

}
