package app.home

import app.city.City

/**
 * Puts a new page list into the home pager state: the pages, the current city and its page and
 * index (-1 and null when the current city has no page), and whether a located city is saved.
 */
class CityPageSelectAction(
    private val curCity: City?,
    private val curPage: CityUiPage?,
    private val curIndex: Int,
    private val pages: List<CityUiPage>,
    private val cities: List<City>,
) : (HomeCityListState) -> HomeCityListState {
    override fun invoke(state: HomeCityListState) = state.copy(
        isLoading = false, pages = pages, curCity = curCity, curPage = curPage, curIndex = curIndex,
        hasLocationCity = cities.any { it.isPrimary },
    )
}
