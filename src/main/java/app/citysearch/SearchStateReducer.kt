package app.citysearch

import app.city.City
import app.remote.model.ForecastInfo
import app.util.either.Result

/**
 * Reducers of the city search state. Kind 14: the saved cities ([first], a list or a Result of
 * one) and the recommended cities ([second], a Result of ForecastInfo) give the located city and
 * the recommendations grouped by country, the located city's country first (span 3, "country")
 * and the others after (span 4, "world"); loading ends. Kind 15: the search results ([first]) for
 * the query ([second]), titled as the located cities are.
 */
class SearchStateReducer(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        val s = state as CitySearchViewState
        if (kind != 14) {
            val found = (StateMapper(first as List<Any?>?, 0)(s) as CitySearchViewState).cityLocation
            return s.copy(search = second as String, citySearch = found)
        }
        val saved = ((first as? Result<*, *>)?.getOrNull() ?: first) as? List<*>
        val located = saved?.filterIsInstance<City>()?.firstOrNull { it.isPrimary }
        val recommended = ((second as? Result<*, *>)?.getOrNull() as? ForecastInfo)?.cities.orEmpty()
        val groups = recommended.groupBy { it.country }.map { (country, cities) ->
            CityGroup(cities.first().countryName(), cities, if (country == located?.country) 3 else 4)
        }.sortedBy { it.position }
        return s.copy(isLoading = false, curCity = located, citySuggest = groups)
    }
}

/** One locate run of [this] resolver: the fix, or null when every source failed. */
internal suspend fun app.location.LocationResolver.locate() = app.location.LocationResolver.locate(this)

/** The name shown when a search result has no name of its own: its label. */
internal fun app.remote.model.RemoteCity.fallbackName(): String? = label.ifEmpty { null }
