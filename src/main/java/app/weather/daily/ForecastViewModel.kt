/*
 * Keeps the daily screen's city from saved state and a flow that starts as DailyLoadingState.
 * Creating the model launches ForecastLoader on the IO dispatcher, which replaces that value with
 * data or an error state.
 */
package app.weather.daily

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.city.City
import app.sync.WeatherRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ForecastViewModel(
    savedStateHandle: SavedStateHandle,
    val weatherRepo: WeatherRepository
) : ViewModel() {


    /**
     * If the key is absent this is null, and the loader then shows the error state.
     */
    val city: City? = savedStateHandle.get<City>("rISU2aP3ipNFW4u")
    val uiState: MutableStateFlow<Any> = MutableStateFlow<Any>(DailyLoadingState)
    val state: StateFlow<Any> = uiState.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            ForecastLoader(this@ForecastViewModel).load()
        }
    }
}
