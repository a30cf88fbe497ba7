/*
 * Drives the earthquake screen: it starts loading with no quakes, fetches pages from the
 * repository once when created and passes either result to updateState. Each select intent updates
 * state and, only for a non-null quake, then sends a detail effect.
 */
package earthquake

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.airquality.StateTransform
import app.city.City
import app.citysearch.StateMapper
import app.mvi.BaseViewModel
import app.mvi.ViewIntent
import app.mvi.ViewState
import app.popup.ActionHandler
import app.sync.PageRepository
import app.util.either.Left
import app.util.either.Right
import kotlinx.coroutines.launch

class EarthquakeViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: PageRepository,
) : BaseViewModel() {

    /**
     * City read from the saved state under a fixed key; null when absent.
     */
    val savedState: City? = savedStateHandle.get<City>("rISU2aP3ipNFW4u")

    override fun initialState(): ViewState = EarthquakeUiState(isLoading = true, selectedEarthquake = null, earthquakes = emptyList())

    init {
        viewModelScope.launch {
            val result = repository.fetchPages()
            when (result) {
                is Right -> updateState(StateMapper(result.value, 1))
                is Left  -> updateState(StateTransform(28))
            }
        }
    }

    override fun handleIntent(intent: ViewIntent) {
        // Only SelectEarthquakeIntent is accepted; any other intent throws ClassCastException.
        val selectIntent = intent as SelectEarthquakeIntent
        updateState(ActionHandler(selectIntent, 23))
        val selected = selectIntent.earthquake
        // A null selection updates state but sends no effect.
        if (selected != null) {
            sendEffect(ShowEarthquakeDetailIntent(selected))
        }
    }
}
