package app.citysearch

import app.data.SavedCity
import app.viewmodel.ViewState

// === City Search ===
/** City/search screen state. */
data class CitySearchViewState(
    val isLoading: Boolean,
    val curCity: SavedCity?,
    val search: String,
    val citySuggest: List<CityItem>,
    val citySearch: List<CityItem>,
    val cityLocation: List<CityItem>
) : ViewState
