package app.radar

import androidx.lifecycle.SavedStateHandle
import app.city.City
import app.mvi.ViewIntent
import mvi.MviViewModel
import radar.SelectTimeIntent

/**
 * Radar screen: hourly frames around the current hour, [HISTORY] past ones and [FUTURE] ahead;
 * picking a frame tells the screen which overlay to show.
 */
class RadarMapViewModel(savedStateHandle: SavedStateHandle) : MviViewModel<RadarMapViewState, ViewIntent>() {

    /** The city the screen was opened for; the map centres on it. */
    val city: City? = savedStateHandle.get<City>("rISU2aP3ipNFW4u")
    val settings: City? get() = city

    /** True while playback runs. */
    var isPlaying = false
        private set

    override fun initialState(): RadarMapViewState {
        val hourStart = System.currentTimeMillis() / HOUR * HOUR
        return RadarMapViewState(HISTORY, FUTURE, HISTORY, hourStart)
    }

    fun isSelected(playing: Boolean) {
        isPlaying = playing
    }

    /** Epoch hour of the frame at [position]. */
    fun frameHour(position: Int): Long = state.value.currentTime / HOUR - state.value.historyTimePointCount + position

    override fun handleIntent(intent: ViewIntent) {
        val position = (intent as SelectTimeIntent).position
        sendEffect(HistoryRangeOption(position))
    }

    companion object {
        const val HISTORY = 2
        const val FUTURE = 3
        private const val HOUR = 3_600_000L
    }
}
