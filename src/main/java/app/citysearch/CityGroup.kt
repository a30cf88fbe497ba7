/*
 * Data holder pairing a title and position with a list of cities.
 */
package app.citysearch

/** Titled group of cities. */
data class CityGroup(
    val title: String,
    val cities: List<app.location.City>,
    val position: kotlin.Int
) {
    override fun toString(): String = "($title, $cities, $position)"
}
