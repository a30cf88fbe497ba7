/*
 * Sends each forecast result for the city into the producer channel as a pair, dropping results
 * that hold no value.
 */
package app.dialog

import app.city.City
import arrow.core.Either
import app.weather.model2.ForecastData
import kotlinx.coroutines.channels.ProducerScope

class PairEmitter(
    private val scope: ProducerScope<Pair<City, ForecastData>>,
    private val target: City
) {
    suspend fun invoke(result: Either<*, *>) {
        val forecast = result.getOrNull() as ForecastData? ?: return
        val pair = target to forecast
        scope.send(pair)
    }
}
