package app.city.ui

import app.city.City
import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the order a drag left in the city list (CityListLoadCoroutine): each pair is a city and
 * its row, and the cities are saved in row order.
 */
class SwapCitiesCoroutine(
    private val activity: CityManagerActivity,
    private val list: List<Pair<City, Int>>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getViewModel().cityRepo.saveCities(list.sortedBy { it.second }.map { it.first })
    }
}
