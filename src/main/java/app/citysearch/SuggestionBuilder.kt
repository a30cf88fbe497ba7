/*
 * Combines a Result with a second value for one of two view models, chosen by fetchedDataLoader.
 * With 0, both values go to CitySearchViewModel as one reducer action. Otherwise it builds home
 * city pages from the saved cities, appends an entry with no city, finds the page holding the
 * selected city and posts the selection to CityPageViewModel. The vm must match the selector, or
 * the cast throws. It always returns Unit.
 */
package app.citysearch

import app.citysearch.SearchStateReducer as ActionDispatcher
import app.data.SavedCity
import app.home.CityPageSelectAction
import app.home.CityPageViewModel
import app.home.HomeCityPage
import app.marker.TripleCallback
import app.util.either.Result
import app.viewmodel.BaseViewModel
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.App

/**
 * Turns two combined values into a state update: kind 0 updates the city search
 * screen, any other kind builds the city page selection.
 */
class SuggestionBuilder(private val vm: BaseViewModel<*>, @JvmField val fetchedDataLoader: Int) :
    TripleCallback {
    override fun combine(
        result: Any,
        search: Any?,
        continuation: Any?
    ): Any? {
        val result = result as Result<*, *>

        when (fetchedDataLoader) {
            0 -> {
                val vm = vm as CitySearchViewModel
                vm.postAction(
                    ActionDispatcher(
                        14,
                        result, search as Result<*, *>
                    )
                )
            }

            else -> {
                // A failed result or a null list gives no saved cities, which leaves only the
                // entry without a city.
                val citys = result.getOrNull() as List<SavedCity>? ?: emptyList()
                val suggest = search as SavedCity?
                val suggestList = citys.map { city ->
                    HomeCityPage(kind = 1, name = city.name, city = city)
                }
                val ctx = App.context
                val searchList = suggestList + listOf(
                    HomeCityPage(
                        kind = 2,
                        name = ctx.getString(R.string.wetter_search_txt_add),
                        city = null
                    )
                )
                // A null selected city matches the trailing entry, whose city is null, so with
                // three saved cities idx is 3. A city that is not in the list gives -1, and page
                // becomes null.
                val idx = searchList.indexOfFirst { it.city == suggest }
                val page = searchList.getOrNull(idx)
                val vm = vm as CityPageViewModel
                vm.postAction(
                    CityPageSelectAction(
                        suggest,
                        page,
                        idx,
                        searchList,
                        citys
                    )
                )

            }
        }
        return Unit
    }

}
