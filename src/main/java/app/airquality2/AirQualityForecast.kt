/*
 * Carries one air quality reading: an overall index, optional per-pollutant index values, forecast
 * lists for three pollutants and a source label, with value equality over every field.
 */
package app.airquality2

class AirQualityForecast(
    val aqi: Int,
    val pm25Aqi: Int?,
    val pm10Aqi: Int?,
    val o3Aqi: Int?,
    val no2Aqi: Int?,
    val so2Aqi: Int?,
    val coAqi: Int?,
    val pm25Forecast: List<*>,
    val pm10Forecast: List<*>,
    val o3Forecast: List<*>,
    val source: String,
) {
    /**
     * Two forecasts are equal only when all eleven properties match. Nullable indexes compare
     * equal when both are null, and the forecast lists compare element by element, in order, using
     * each element's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AirQualityForecast) return false
        if (aqi != other.aqi) return false
        if (pm25Aqi != other.pm25Aqi) return false
        if (pm10Aqi != other.pm10Aqi) return false
        if (o3Aqi != other.o3Aqi) return false
        if (no2Aqi != other.no2Aqi) return false
        if (so2Aqi != other.so2Aqi) return false
        if (coAqi != other.coAqi) return false
        if (pm25Forecast != other.pm25Forecast) return false
        if (pm10Forecast != other.pm10Forecast) return false
        if (o3Forecast != other.o3Forecast) return false
        if (source != other.source) return false
        return true
    }

    /**
     * Mixes the same eleven properties with the usual multiply-by-31 scheme, so equal forecasts
     * always hash alike; a null index contributes 0.
     */
    override fun hashCode(): Int {
        var result = aqi.hashCode()
        result = 31 * result + (pm25Aqi?.hashCode() ?: 0)
        result = 31 * result + (pm10Aqi?.hashCode() ?: 0)
        result = 31 * result + (o3Aqi?.hashCode() ?: 0)
        result = 31 * result + (no2Aqi?.hashCode() ?: 0)
        result = 31 * result + (so2Aqi?.hashCode() ?: 0)
        result = 31 * result + (coAqi?.hashCode() ?: 0)
        result = 31 * result + pm25Forecast.hashCode()
        result = 31 * result + pm10Forecast.hashCode()
        result = 31 * result + o3Forecast.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }
}
