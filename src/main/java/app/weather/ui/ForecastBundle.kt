/*
 * Bundles daily chart entries and hourly entries as an HourlyState; city is only a constructor
 * parameter.
 */
package app.weather.ui

import app.city.City

class ForecastBundle(
    city: City,
    val chartData: List<DayWeather>,
    val hourlyData: List<HourlyEntry>
) : HourlyState
