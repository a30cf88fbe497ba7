/*
 * Represents an UpdateBase event that carries a list of nullable WeatherDetails updates and an
 * optional id.
 */
package app.sync

import app.city.City
import app.weather.model2.WeatherDetails

class AlertListEvent(
    city: City,
    val updates: List<WeatherDetails?>,
    val id: Int?
): UpdateBase()
