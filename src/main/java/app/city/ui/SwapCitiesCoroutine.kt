package app.city.ui

import app.city.City
import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the order a drag left in the city list (CityListLoadCoroutine) to the view model, which
 * stores it (SwapCitiesIntent): each pair is a city and its row, and the rows go in row order.
 */
class SwapCitiesCoroutine(
    private val activity: CityManagerActivity,
    private val list: List<Pair<City, Int>>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val items = activity.cityAdapter.currentList.filterIsInstance<CityItem>().associateBy { it.city }
        activity.getViewModel().dispatch(SwapCitiesIntent(list.sortedBy { it.second }.mapNotNull { items[it.first] }))
    }
}
