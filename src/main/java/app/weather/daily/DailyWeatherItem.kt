/*
 * Holds one day's row: display strings, an icon, and each temperature as a base value plus
 * optional Celsius and Fahrenheit readings. The mutable display values start equal to the base
 * values.
 */
package app.weather.daily

import androidx.annotation.DrawableRes

class DailyWeatherItem(
    val week: String,
    val time: String,
    val weatherDesc: String,
    @DrawableRes val iconRes: Int,
    val maxTempText: String,
    val maxTempValue: Double,
    val maxTempCelsius: Double?,
    val maxTempFahrenheit: Double?,
    val minTempText: String,
    val minTempValue: Double,
    val minTempCelsius: Double?,
    val minTempFahrenheit: Double?,

) {
    var maxTempDisplay: Double = maxTempValue
    var minTempDisplay: Double = minTempValue
}
