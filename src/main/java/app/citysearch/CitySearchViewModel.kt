/*
 * Drives the city search screen by turning intents into reducer actions and one-off effects, all
 * launched in viewModelScope. On construction it pairs the stored cities with a single forecast
 * fetch and posts them as one reducer action. A locate click resolves the device location, logs
 * the outcome, saves it and maps the returned cities into the state. Selecting a city saves it and
 * emits a success effect. A search query posts a query action and, for two or more characters,
 * runs the search and posts its results.
 */
package app.citysearch

import androidx.lifecycle.viewModelScope
import app.citysearch.SearchStateReducer as ActionDispatcher
import app.data.SavedCity
import app.location.LocationPermissionRequester
import app.location.LocationResolver
import app.sync.CityRepository
import app.tracking2.AppHelpers
import app.util.either.Right
import app.viewmodel.BaseViewModel
import app.viewmodel.ViewIntent
import com.lorlerio.dailyalert.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import speech.tts.ActionTask

/**
 * ViewModel for the city search screen.
 */
class CitySearchViewModel(
    private val cityRepository: CityRepository
) : BaseViewModel<CitySearchViewState>() {

    /**
     * zip pairs emissions one to one and the second flow emits only once, so only the first
     * stored-cities emission is reduced, and the zipped flow then completes.
     */
    init {
        // Reduce the stored cities together with the fetched result into the state
        cityRepository.observeCities()
            .zip(flow { emit(cityRepository.fetchForecast()) }) { city, result ->
                postAction(
                    ActionDispatcher(
                        14,
                        city,
                        result
                    )
                )
            }
            .launchIn(viewModelScope)
    }

    override fun createInitialState(): CitySearchViewState = CitySearchViewState(
        isLoading = true,
        curCity = null,
        search = "",
        citySuggest = emptyList(),
        citySearch = emptyList(),
        cityLocation = emptyList()
    )

    override fun handleIntent(intent: ViewIntent) {

        // The cast throws ClassCastException for an intent that is not a CitySearchIntent; an
        // intent matching none of the branches does nothing.
        when (val intent = intent as CitySearchIntent) {
            is CityClickListenerImpl -> viewModelScope.launch {
                sendEffect(CityClickNoOpB.INSTANCE)
                // The resolver is created lazily and shared through LocationPermissionRequester;
                // the second null check inside the lock stops two coroutines from each creating
                // and storing their own instance.
                val locationResolver = LocationPermissionRequester.cachedService
                    ?: synchronized(LocationPermissionRequester::class.java) {
                        LocationPermissionRequester.cachedService
                            ?: LocationResolver(App.context).also {
                                LocationPermissionRequester.cachedService = it
                            }
                    }
                // A null location counts as a failed lookup: it is logged as a failure and skips
                // the save.
                val location = locationResolver.locate()
                if (location != null) {
                    AppHelpers.logStatEvent("dw_citysearch_locate_success", null)
                } else {
                    AppHelpers.logStatEvent("dw_citysearch_locate_fail", null)
                }
                if (location != null) {
                    val result = cityRepository.saveCityLocation(location)
                    // Only a Right result changes the state; a failed save leaves cityLocation as
                    // it was.
                    if (result is Right) {
                        // Selector 0 makes StateMapper turn the saved cities into CityItem rows in
                        // cityLocation.
                        postAction(StateMapper(result.value as List<Any?>?, 0))
                    }
                }
                // Sent on both the success and the failure path, pairing with the effect sent at
                // the start.
                sendEffect(CityClickNoOp.INSTANCE)
            }

            is SelectCity -> viewModelScope.launch {
                // Only a Right result produces CitySelectSuccess; any other result is ignored
                // without an effect.
                when (val result = cityRepository.saveCity(intent.city, intent.isLocation, false, false)) {
                    is Right -> sendEffect(
                        CitySelectSuccess(result.value as SavedCity)
                    )
                    else -> Unit
                }
            }

            is SearchQuery -> {
                val query = intent.keyword
                viewModelScope.launch(Dispatchers.IO) {
                    // Queries shorter than two characters are not searched
                    if (query.length < 2) {
                        // For example, "a" posts a kind-3 action and returns before any effect or
                        // search call.
                        postAction(ActionTask(text = query, kind = 3))
                        return@launch
                    }

                    postAction(ActionTask(text = query, kind = 2))
                    sendEffect(CityClickNoOpB.INSTANCE)
                    when (val result = cityRepository.searchCities(query)) {
                        is Right -> {
                            // Posts the search results together with the query that produced them.
                            postAction(
                                ActionDispatcher(
                                    15,
                                    result.value,
                                    query
                                )
                            )
                        }

                        else -> {}
                    }
                    // Reached whether or not the search returned Right, closing the effect sent
                    // before the search.
                    sendEffect(CityClickNoOp.INSTANCE)
                }
            }
        }
    }
}
