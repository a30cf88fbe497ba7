/*
 * Event that carries the list of daily items the daily screen submits to its adapter.
 */
package app.weather.daily

import app.city.City

class WeatherDailyCityData(
    city: City,
    dailyChartInfo: DailyChartInfo,
    dailyItemList: List<*>
) : WeatherUiEvent {

    val dailyItems: List<*> = dailyItemList

}
