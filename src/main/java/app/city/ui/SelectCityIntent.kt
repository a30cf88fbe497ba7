/*
 * Asks the view model to select the city, handled by CitySelectHandler.
 */
package app.city.ui

import app.city.City

data class SelectCityIntent(val city: City) : CityActionListener {
    override fun toString(): String = "Select(city=$city)"
}
