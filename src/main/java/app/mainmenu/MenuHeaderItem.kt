/*
 * Pairs a city with its forecast data to fill the menu header.
 */
package app.mainmenu

import app.city.City
import app.weather.model2.ForecastData

data class MenuHeaderItem(val city: City, val weather: ForecastData)
