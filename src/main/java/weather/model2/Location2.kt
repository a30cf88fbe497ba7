/*
 * Holds a place's id, display title and coordinates and has no behaviour.
 */
package weather.model2

internal class Location2(
    val id: String,
    val title: String,
    val latitude: Double,
    val longitude: Double
)
