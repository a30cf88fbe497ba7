/*
 * Represents an UpdateBase event that carries one WeatherDetails update and an optional id.
 */
package app.sync

import app.city.City
import app.weather.model2.WeatherDetails

class AlertItemEvent(
    city: City,
    val update: WeatherDetails,
    val id: Int?
): UpdateBase()
