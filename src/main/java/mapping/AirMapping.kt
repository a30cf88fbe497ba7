package mapping

import weather.AirQualityForecast

/** The stored air row is already the air forecast the views read. */
fun AirQualityForecast.toAirQualityForecast(): AirQualityForecast = this
