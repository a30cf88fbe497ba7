/*
 * Asks the view model to save the cities in this list's order.
 */
package app.city.ui

data class SwapCitiesIntent(val list: List<CityItem>) : CityActionListener {
    override fun toString(): String = "Swap(list=$list)"
}
