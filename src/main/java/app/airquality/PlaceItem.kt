/*
 * Holds one place row: a City, its title and subtitle, a distance and a selection flag.
 */
package app.airquality

import app.location.City

data class PlaceItem(
    val city: City,
    val title: String,
    val subTitle: String,
    val distance: Double,
    val selected: Boolean
) {
    override fun toString(): String = "{[$title], [$subTitle], $distance, $selected}"
}
