package app.home.flow

import app.city.City
import app.home.CityPageSelectAction
import app.home.CityPageViewModel
import app.home.CityUiPage
import app.home.HomeCityListState
import com.lorlerio.dailyalert.App
import com.weather.forecast.dailyalert.R

/**
 * Builds the pager pages from the saved cities and the current city and stores them in the view
 * model: one page per city (kind 1), then the add-city page (kind 2). The current page is the
 * current city's; with no current city it is the add page. completion and kind come from the
 * compiled lambda this stands for and are not read.
 */
class CityFlowCombiner(
    private val vm: CityPageViewModel,
    private val completion: Any?,
    private val kind: Int,
) : suspend (List<City>, City?) -> HomeCityListState {
    override suspend fun invoke(cities: List<City>, current: City?): HomeCityListState {
        val pages = cities.map { CityUiPage(1, it.name, it) } +
            CityUiPage(2, App.appContext.getString(R.string.wetter_search_txt_add), null)
        val index = pages.indexOfFirst { it.city?.geonameId == current?.geonameId }
        vm.updateState(CityPageSelectAction(current, pages.getOrNull(index), index, pages, cities))
        return vm.state.value
    }
}
