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
)
