package app.weather.widget

import app.home.HomeCityViewState

/**
 * A card of the city page. The page hands every new state to [update]; a card overrides either
 * [update] or [updateWeather].
 */
interface WeatherWidget {
    suspend fun update(state: HomeCityViewState) = updateWeather(state)

    suspend fun updateWeather(state: HomeCityViewState) {}
}

typealias LatLng2 = WeatherWidget

/** Marks a forecast card: the page resets it once it first comes fully into view. */
interface CityPageUiState
