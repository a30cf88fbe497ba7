package app.weather.model

import app.weather.model2.TempRange

/**
 * Plain class without equals, so two instances compare by identity.
 */
class HourlyForecast (
    val timestamp: Long,
    val offset: Int,
    val tempRange: TempRange
) {
    /** The day's low and high, as the daily rows read it. */
    val range: TempRange get() = tempRange
    /** [offset] is the weather icon res. */
    val weatherIcon: Int get() = offset
    /** The day's time in ms, as the widgets name it. */
    val dateString: Long get() = timestamp

    companion object {
        /** The item as the widget sample names it. */
        operator fun invoke(ms: Long, weatherIconRes: Int, temp: TempRange) = HourlyForecast(ms, weatherIconRes, temp)
    }
}
