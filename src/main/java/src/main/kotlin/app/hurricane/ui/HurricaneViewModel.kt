/*
 * View model for the hurricane screen. It reads a launch city and an optional hurricane from saved
 * state and starts the initial load as soon as it is created. It turns each select intent into a
 * new track fetch. State starts as loading, with empty lists and no selection.
 */
package app.hurricane.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.city.City
import app.mvi.BaseViewModel
import app.mvi.ViewIntent
import app.mvi.ViewState
import app.sync.AirQualityRepository
import kotlinx.coroutines.launch
import weather.hurricane.Hurricane

/**
 * 台风 ViewModel —— 管理台风列表加载、台风选择与轨迹展示。
 */
class HurricaneViewModel(savedStateHandle: SavedStateHandle, public val repository: AirQualityRepository) : BaseViewModel() {
    /**
     * Both values are read once, at construction; each is null when its key is absent.
     */
    public val launchArgs: City? = savedStateHandle.get<City>("rISU2aP3ipNFW4u")
    public val hurricane: Hurricane? = savedStateHandle.get<Hurricane>("nt3Lwh86sGbkP2A")

    init {
        viewModelScope.launch { initHurricane(this@HurricaneViewModel) }
    }

    override fun createState(): ViewState {
        return HurricaneState(true, emptyList(), null, null, emptyList())
    }

    override fun handleIntent(intent: ViewIntent) {
        // Only SelectHurricaneIntent is handled; any other intent throws ClassCastException here.
        val select = intent as SelectHurricaneIntent

        viewModelScope.launch { selectHurricane(this@HurricaneViewModel, select.hurricane) }
    }
}
