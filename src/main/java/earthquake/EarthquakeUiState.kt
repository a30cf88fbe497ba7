/*
 * Immutable snapshot of the earthquake screen; toString prints the list's size, not its items.
 */
package earthquake

import app.model2.Earthquake
import app.mvi.ViewState

/**
 * View state of the earthquake screen.
 */
data class EarthquakeUiState(
    val isLoading: Boolean,
    val selectedEarthquake: Earthquake?,
    val earthquakes: List<Earthquake>,
) : ViewState {
    override fun toString() = "($isLoading, ${earthquakes.size}, $selectedEarthquake)"
}
