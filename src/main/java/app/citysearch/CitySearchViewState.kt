package app.citysearch

import app.data.SavedCity
import app.viewmodel.ViewState

// === City Search ===
/** City/search screen state. */
data class CitySearchViewState(
    val isLoading: Boolean,
    val curCity: SavedCity?,
    val search: String,
    val citySuggest: List<CityGroup>,
    val citySearch: List<CityItem>,
    val cityLocation: List<CityItem>
) : ViewState {
    /** The query ([error]) with the search results ([results]) and the located cities ([suggestions]). */
    fun copy(error: String = search, results: List<CityItem> = citySearch, suggestions: List<CityItem> = cityLocation) =
        copy(search = error, citySearch = results, cityLocation = suggestions)
}
