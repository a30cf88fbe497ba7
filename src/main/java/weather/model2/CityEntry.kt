/*
 * Pairs a city id with a numeric weight and has no behaviour.
 */
package weather.model2

internal class CityEntry(
    val weight: Double,
    val id: String
)
