/*
 * Immutable snapshot of the city list screen; hashCode mixes all three fields and toString lists
 * the flags before the rows.
 */
package app.city.ui

data class CityManagerViewState(
    val cities: List<CityItem>,
    val isLoading: Boolean,
    val hasLocationCity: Boolean
) : ViewState {
    override fun hashCode(): Int =
        (isLoading.hashCode() * 31 + hasLocationCity.hashCode()) * 31 + cities.hashCode()

    override fun toString(): String =
        "CityManagerViewState(isLoading=$isLoading, hasLocationCity=$hasLocationCity, cities=$cities)"
}
