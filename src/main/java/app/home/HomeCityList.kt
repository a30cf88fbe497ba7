package app.home

import app.base.ViewIntent
import app.base.ViewState
import app.city.City

/** One page of the home pager: kind 1 is a saved city; its name is the title shown above it. */
data class CityUiPage(val kind: Int, val name: String, val city: City?) {
    val type: Int get() = kind
}

typealias CityPage = CityUiPage
typealias HomeCityPage = CityUiPage

/**
 * State of the home pager (CityPageViewModel): the pages, the current one, the location-tip flag
 * and the weather effect shown behind each city (by geonameId).
 */
data class HomeCityListState(
    val showLocationBanner: Boolean = false,
    val isLoading: Boolean = true,
    val pages: List<CityUiPage> = emptyList(),
    val curCity: City? = null,
    val curPage: CityUiPage? = null,
    val curIndex: Int = 0,
    val hasLocationCity: Boolean = false,
    val weatherCodeMap: Map<Long, CityWeatherEffect> = emptyMap(),
    val debugCityIds: Set<Long> = emptySet(),
) : ViewState {
    val curPageIndex: Int get() = curIndex
    val cityPageList: List<CityUiPage> get() = pages
    val shouldShowLocTip: Boolean get() = showLocationBanner
}

typealias CityPageUiState = HomeCityListState

/** What the home pager asks CityPageViewModel to do. */
interface CityPageIntent : ViewIntent

sealed interface HomeCityIntent : CityPageIntent {
    /** The user settled on the page at this position. */
    data class SelectPage(val position: Int) : HomeCityIntent
    /** The city-operate tip was shown; it is not shown again. */
    data object OperateTipShown : HomeCityIntent
}

typealias AlertTypeItem = HomeCityIntent.OperateTipShown

/** Reload the current city's weather. */
data object CityPageRefreshIntent : CityPageIntent

/** The home pager has no one-time effects. */
sealed interface HomeCityEffect
