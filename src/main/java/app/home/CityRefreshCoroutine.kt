package app.home

import app.city.City
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the saved cities, the current one among them; the pages observing them update from the
 * store. The null and 0 arguments are the spilled locals of the compiled coroutine
 * this stands for and are not read.
 */
class CityRefreshCoroutine(
    private val city: City,
    private val vm: CityPageViewModel,
    private val l1: Any?,
    private val l2: Any?,
    private val l3: Any?,
    private val label: Int,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.cityRepo.refreshCities()
    }
}
