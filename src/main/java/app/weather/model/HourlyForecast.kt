package app.weather.model

import app.weather.model2.TempRange

/**
 * Plain class without equals, so two instances compare by identity.
 */
class HourlyForecast (
    val timestamp: Long,
    val offset: Int,
    val tempRange: TempRange
)
