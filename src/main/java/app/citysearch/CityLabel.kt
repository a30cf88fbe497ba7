package app.citysearch

import app.city.City

// === City Search ===
/** City with its full human-readable label components. */
data class CityLabel(
    val city: City,
    val title: CharSequence,
    val subtitle: CharSequence
) {
    /**
     * Prints only title and subtitle, leaving the city out.
     */
    override fun toString(): String = "($title, $subtitle)"
}
