/*
 * Asks the view model to follow the given city through the repository.
 */
package app.city.ui

import app.city.City

data class FollowCityIntent(val city: City) : CityActionListener {
    override fun toString(): String = "Follow(city=$city)"
}
