/*
 * City-page intent that pairs a city with its forecast data.
 */
package app.home

import app.city.City
import app.weather.model2.ForecastData

data class CityWeatherChange(val city: City, val weather: ForecastData) : CityPageIntent
