package weather

/**
 * A value holder. The per-pollutant indexes may be null, and the forecast lists are untyped.
 */
class AirQualityForecast(
    val timestamp: Long,
    val aqi: Int,
    val aqiIndex: Int?,
    val coIndex: Int?,
    val no2Index: Int?,
    val so2Index: Int?,
    val pm25Index: Int?,
    val pm10Index: Int?,
    val pm25Forecast: List<*>,
    val pm10Forecast: List<*>,
    val o3Forecast: List<*>,
    val startTime: Long,
    val endTime: Long,
    val source: String
) {
    companion object {
        /** The server-air summary as buildSummary names it: [cacheTime] is the city id, [centralPeriod] the aqi,
         *  [averages]/[maximums]/[minimums] the pm25/pm10/o3 day lists, [lastTime] the reading time, [urlId] the source. */
        operator fun invoke(cacheTime: Long, centralPeriod: Int, co: Int?, no2: Int?, o3: Int?, so2: Int?, pm25: Int?, pm10: Int?,
            averages: List<*>, maximums: List<*>, minimums: List<*>, lastTime: Long, nextTime: Long, urlId: String): AirQualityForecast =
            row(cacheTime, centralPeriod, co, no2, o3, so2, pm10, pm25, averages, maximums, minimums, lastTime, nextTime, urlId)

        /** An air row as the WAQI save names it: [responseTime] is the timestamp, [version] the source. */
        fun of(
            id: Long, aqi: Int, co: Int?, no2: Int?, o3: Int?, so2: Int?, pm10: Int?, pm25: Int?,
            pm25Forecast: List<*>, pm10Forecast: List<*>, o3Forecast: List<*>, responseTime: Long, updateTime: Long,
            version: String,
        ): AirQualityForecast = row(id, aqi, co, no2, o3, so2, pm10, pm25, pm25Forecast, pm10Forecast, o3Forecast,
            responseTime, updateTime, version)

        /** A AirQualityForecast read back from its table, under the column names (same order as the fields). */
        fun row(cityId: Long, aqi: Int, co: Int?, no2: Int?, o3: Int?, so2: Int?, pm10: Int?, pm25: Int?, pm25Forecast: List<*>, pm10Forecast: List<*>, o3Forecast: List<*>, timestamp: Long, updateTime: Long, source: String): AirQualityForecast =
            AirQualityForecast(cityId, aqi, co, no2, o3, so2, pm10, pm25, pm25Forecast, pm10Forecast, o3Forecast, timestamp, updateTime, source)
    }

}
