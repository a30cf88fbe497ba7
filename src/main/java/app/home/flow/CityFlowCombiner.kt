package app.home.flow

import app.city.City
import app.home.CityPageViewModel
import app.home.CityUiPage
import app.home.HomeCityListState

/**
 * Builds the pager state from the saved cities and the current city and stores it in the view
 * model: one page per city, the current page the current city's (the first city's while none is
 * set). The location tip flag and the weather effects already shown are kept. completion and kind
 * come from the compiled lambda this stands for and are not read.
 */
class CityFlowCombiner(
    private val vm: CityPageViewModel,
    private val completion: Any?,
    private val kind: Int,
) : suspend (List<City>, City?) -> HomeCityListState {
    override suspend fun invoke(cities: List<City>, current: City?): HomeCityListState {
        val pages = cities.map { CityUiPage(1, it.name, it) }
        val index = pages.indexOfFirst { it.city?.geonameId == current?.geonameId }.coerceAtLeast(0)
        vm.reduce {
            it.copy(
                isLoading = false, pages = pages, curPage = pages.getOrNull(index),
                curCity = pages.getOrNull(index)?.city, curIndex = index,
                hasLocationCity = cities.any { city -> city.isEnabled },
            )
        }
        return vm.state.value
    }
}
