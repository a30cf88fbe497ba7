/*
 * One hourly forecast row; highTemp, lowTemp and currentTemp start at tempValue and can be changed
 * later.
 */
package app.weather.ui

class HourlyEntry(
    val time: String,
    val code: Int,
    val tempText: String,
    val tempValue: Int,
    val high: Float?,
    val low: Float?
) {
    var highTemp: Int = tempValue
    var lowTemp: Int = tempValue
    var currentTemp: Int = tempValue
}
