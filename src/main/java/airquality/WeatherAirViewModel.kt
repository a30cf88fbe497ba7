package airquality

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.airquality2.AirQualityForecast
import app.city.City
import app.mvi.ViewIntent
import app.mvi.ViewState
import app.sync.AirRepository
import app.ui.activity.AirIndexType
import kotlinx.coroutines.launch
import mvi.MviViewModel

/** The air quality screen: the reading of one city and the pollutant whose forecast is shown. */
data class AlertSource(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val airData: AirQualityForecast?,
    val indexType: AirIndexType,
    /** The load error; null when the last load succeeded. */
    val error: String?,
) : ViewState {
    /** What the error view says; the screen shows it when set. */
    val description: String? get() = error
}

/** Pull to refresh: the reading is fetched from the network again. */
object RefreshAirIntent : ViewIntent

/** A pollutant tab or pager page was chosen. */
data class PollutantWrapper(val type: AirIndexType) : ViewIntent

/** Air quality of the city handed over in the extras; loads the stored reading (else the network) at once. */
class WeatherAirViewModel(savedStateHandle: SavedStateHandle, val airRepo: AirRepository) : MviViewModel<ViewState, ViewIntent>() {
    val city: City? = savedStateHandle.get<City>("rISU2aP3ipNFW4u")

    override fun initialState(): ViewState = AlertSource(true, false, null, AirIndexType.PM2_5, null)

    init {
        load(false)
    }

    override fun handleIntent(intent: ViewIntent) {
        when (intent) {
            is RefreshAirIntent -> load(true)
            is PollutantWrapper -> reduce { (it as AlertSource).copy(indexType = intent.type) }
            else -> throw IllegalArgumentException("unknown intent $intent")
        }
    }

    /** A refresh fetches as the first load does (WAQI first, else the app's server); the first load takes the stored reading when there is one. */
    private fun load(refresh: Boolean) {
        val city = city ?: return reduce { (it as AlertSource).copy(isLoading = false, error = noData()) }
        reduce { (it as AlertSource).copy(isRefreshing = refresh) }
        viewModelScope.launch {
            val result = if (refresh) airRepo.syncAirWithStoreV2(city).takeIf { it.getOrNull() != null } ?: airRepo.syncAirWithStore(city)
                else airRepo.getAir(city)
            reduce { state ->
                val s = (state as AlertSource).copy(isLoading = false, isRefreshing = false)
                result.fold({ s.copy(error = noData()) }, { s.copy(airData = it ?: s.airData, error = null) })
            }
        }
    }
}

private fun noData(): String = com.lorlerio.dailyalert.App.appContext.getString(com.weather.forecast.dailyalert.R.string.wetter_null_info)
