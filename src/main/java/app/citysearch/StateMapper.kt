/*
 * Reducer function that writes a list into one of four screen states chosen by getDetailPages.
 * Selector 0 turns cities into CityItem rows on the search state, 1 stores earthquakes and clears
 * loading, 2 stores the hurricane list, and any other value rebuilds the city manager state. The
 * incoming state is cast to the type the selector expects, so a mismatch throws
 * ClassCastException.
 */
package app.citysearch

import app.location.City
import app.city.ui.CityManagerItem
import app.city.ui.CityManagerViewState
import app.home.HomeCityViewState
import app.util2.Prefs
import app.model2.Earthquake
import earthquake.EarthquakeUiState

/** Applies [subpanels] to a screen state; [getDetailPages] selects which screen's state. */
class StateMapper(@JvmField val subpanels: List<Any?>?, @JvmField val getDetailPages: Int) : Function1<Any, Any?> {
    override fun invoke(state: Any): Any? {
        return when (getDetailPages) {
            0 -> run {
                val state = state as CitySearchViewState
                state.copy(cityLocation = (subpanels as List<City>).map { city ->

                    val title = when (val s = city.localizedName()) {
                        null -> ""
                        "" -> city.fallbackName() ?: ""
                        else -> s
                    }
                    // Parts that are absent, empty or a zero distance are dropped; for example,
                    // distance 0.0, admin "A" and subAdmin "B" give "A | B".
                    val subtitle = listOfNotNull(
                        (city.distance()?.takeIf { it != 0.0 })?.let { dist ->
                            Prefs.formatDistance(dist)
                        },
                        city.admin()?.takeIf { it.isNotEmpty() },
                        city.subAdmin()?.takeIf { it.isNotEmpty() }
                    ).joinToString(" | ")
                    CityItem(city = city, title = title, subtitle = subtitle)
                })
            }
            1 -> run {
                val state = state as EarthquakeUiState
                state.copy(isLoading = false, earthquakes = subpanels as List<Earthquake>)
            }
            2 -> {
                val state = state as HomeCityViewState
                // A null list is stored as an empty list.
                state.copy(hurricane = subpanels ?: emptyList<Any>())
            }
            else -> run {
                state as CityManagerViewState
                val city = subpanels as List<CityManagerItem>
                // hasLocationCity is true when any item's city is primary.
                CityManagerViewState(
                    cities = city,
                    isLoading = false,
                    hasLocationCity = city.any { it.city.isPrimary }
                )


            }
        }
    }
}
