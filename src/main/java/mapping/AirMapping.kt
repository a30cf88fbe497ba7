package mapping

import app.airquality2.AirQualityForecast

/** The stored reading as the air views read it; the row holds its columns by position (Room order co, no2, o3, so2, pm10, pm25). */
fun weather.AirQualityForecast.toAirQualityForecast() = AirQualityForecast(
    aqi, pm25Aqi = pm10Index, pm10Aqi = pm25Index, o3Aqi = no2Index, no2Aqi = coIndex, so2Aqi = so2Index,
    coAqi = aqiIndex, pm25Forecast = pm25Forecast, pm10Forecast = pm10Forecast, o3Forecast = o3Forecast, source = source,
)
