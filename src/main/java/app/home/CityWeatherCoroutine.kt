package app.home

import kotlinx.coroutines.CoroutineScope

/** Shows the page's cards and fills them from one state (CityWeatherFragment.showWeatherEffect). */
class CityWeatherCoroutine(
    private val fragment: CityWeatherFragment,
    private val state: HomeCityViewState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.showWeatherEffect(state)
}
