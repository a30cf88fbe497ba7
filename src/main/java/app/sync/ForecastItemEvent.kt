/*
 * Represents an UpdateBase event that carries one WeatherRainfall update and an optional id.
 */
package app.sync

import app.city.City
import app.weather.model2.WeatherRainfall

class ForecastItemEvent(
    city: City,
    val update: WeatherRainfall,
    val id: Int?
): UpdateBase()
