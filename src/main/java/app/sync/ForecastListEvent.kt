/*
 * Represents an UpdateBase event that carries a list of nullable WeatherRainfall updates and an
 * optional id.
 */
package app.sync

import app.city.City
import app.weather.model2.WeatherRainfall

class ForecastListEvent(
    city: City,
    val updates: List<WeatherRainfall?>,
    val id: Int?
): UpdateBase()
