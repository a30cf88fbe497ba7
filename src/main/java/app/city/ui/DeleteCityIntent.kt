/*
 * Asks the view model to delete the given city through the repository.
 */
package app.city.ui

import app.city.City

data class DeleteCityIntent(val city: City) : CityActionListener {
    override fun toString(): String = "Delete(city=$city)"
}
