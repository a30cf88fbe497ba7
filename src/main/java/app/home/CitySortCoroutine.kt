/*
 * Publishes the home city list. It keeps only cities for which isPrimary is true, sorts them with
 * CityComparator and stores them. When getOrNull yields null, cityList becomes null.
 */
package app.home

import app.city.City
import app.util.either.Result

class CitySortCoroutine(
    private val home: HomeViewModel,
) : suspend (Result<List<City>>) -> Unit {

    override suspend fun invoke(result: Result<List<City>>) {
        val home = home
        val list: List<City>? = result.getOrNull()
            ?.asSequence()
            ?.filter { c -> home.isPrimary(c) }
            ?.sortedWith(CityComparator())
            ?.toList()
        home.updateState { it.copy(cityList = list) }
    }

}
