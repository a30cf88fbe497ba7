/*
 * Holds the city list screen's state and turns screen intents into repository calls, each launched
 * on viewModelScope. From construction it combines the stored cities with the current city flow
 * and hands each pair, with the list wrapped in Right, to a CityItemsBuilder given this view
 * model; that collection ends only when the scope is cancelled. Follow and delete failures become
 * a ShowToastEvent, while a Move updates the shown rows first and then saves the new order.
 */
package app.city.ui

import androidx.lifecycle.viewModelScope
import app.city.City
import app.sync.CityRepository
import app.sync.WeatherRepository
import app.util.either.Right
import citymanager.CityManagerIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class CityManagerViewModel(
    val cityRepo: CityRepository,
    val weatherRepo: WeatherRepository,
) : BaseViewModel() {

    init {
        combine(cityRepo.observeCities(), cityRepo.cityFlow.asStateFlow()) { cities, current -> CityItemsBuilder(this).combine(Right(cities), current) }
            .launchIn(viewModelScope)
    }

    override fun initialState(): ViewState = CityManagerViewState(emptyList(), true, false)

    override fun handleIntent(intent: ViewIntent) {
        // Precondition: intent must be a CityActionListener, or the cast throws ClassCastException
        // before any branch runs.
        when (val action = intent as CityActionListener) {
            is FollowCityIntent -> viewModelScope.launch(block = FollowCityCoroutine(action.city))
            is DeleteCityIntent -> viewModelScope.launch(block = DeleteCityCoroutine(action.city))
            is SelectCityIntent -> viewModelScope.launch { CitySelectHandler(this@CityManagerViewModel, action.city).handle() }
            is SwapCitiesIntent -> viewModelScope.launch(block = SwapCitiesCoroutine(action.list))
            // The screen's own intents: a row swiped out (by geonameId) is deleted unless it is the
            // last one; a row moved from one position to another swaps the two and the new order is stored.
            is CityManagerIntent.Delete -> cityItems().firstOrNull { it.city.geonameId.toString() == action.cityId }
                ?.let { viewModelScope.launch { CityRemovalGuard(this@CityManagerViewModel, it.city).check() } }
            is CityManagerIntent.Move -> {
                // A copy, so the list held by the current state is not mutated.
                val list = cityItems().toMutableList()
                // Positions out of range are ignored. Example: with 3 rows, from 0 to 2 swaps the
                // first and last rows; to 3 does nothing.
                if (action.from in list.indices && action.to in list.indices) {
                    java.util.Collections.swap(list, action.from, action.to)
                    updateState { s: CityManagerViewState -> s.copy(cities = list) }
                    viewModelScope.launch(block = SwapCitiesCoroutine(list))
                }
            }
            // Opening the city search is the screen's part (CityManagerFunction type 1).
            else -> Unit
        }
    }

    /**
     * Precondition: state must hold a CityManagerViewState, as initialState provides, or the cast
     * throws.
     */
    private fun cityItems(): List<CityItem> = (state.value as CityManagerViewState).cities

    /**
     * Returns the body instead of running it, so handleIntent can pass it straight to launch.
     */
    private fun FollowCityCoroutine(city: City): suspend CoroutineScope.() -> Unit = {
        try {
            cityRepo.followCity(city)
        } catch (e: Exception) {
            sendEvent(ShowToastEvent(e.message ?: ""))
        }
    }

    private fun DeleteCityCoroutine(city: City): suspend CoroutineScope.() -> Unit = {
        try {
            cityRepo.deleteCity(city)
        } catch (e: Exception) {
            sendEvent(ShowToastEvent(e.message ?: ""))
        }
    }

    private fun ChooseCityCoroutine(city: City): suspend CoroutineScope.() -> Unit = {
        cityRepo.selectCity(city)
    }

    private fun SwapCitiesCoroutine(cities: List<CityItem>): suspend CoroutineScope.() -> Unit = {
        cityRepo.saveCities(cities.map { it.city })
    }

}
