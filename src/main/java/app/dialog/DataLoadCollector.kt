/*
 * Feeds the dialog's channel flow: it loads the current city, then follows that city's weather and
 * sends each forecast paired with the city.
 */
package app.dialog

import app.city.City
import app.sync.CityRepository
import app.sync.WeatherRepositoryHolder
import app.weather.model2.ForecastData
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

class DataLoadCollector(
    private val owner: FullPermissionDialog
) {
    suspend operator fun invoke(scope: ProducerScope<Pair<City, ForecastData>>) {
        val cityResult = (owner.lazyFirst.value as CityRepository).loadCurrentCity()
        // A failed or empty city lookup ends the producer without sending anything.
        val city = cityResult.getOrNull() as City? ?: return
        val flow = (owner.lazySecond.value as WeatherRepositoryHolder).observeCity(city)
        val emitter = PairEmitter(scope, city)
        flow.collectLatest(emitter::invoke)
    }
}
