/*
 * Emits a city's weather to the collector, starting with current weather if it loaded; a failure
 * there is dropped silently. The complete weather comes next. On failure, an error is emitted and
 * an empty forecast carrying only the location name is used as the seed. Last, the repository's
 * change flow is prefixed with that seed, debounced, deduplicated, wrapped in Right, and its
 * thrown errors are turned into Left.
 */
package app.sync

import app.ads2.AdFetcher
import app.city.City
import app.tracking2.toApiError
import app.util.either.Left
import app.util.either.Result
import app.util.either.Right
import app.weather.model2.WeatherForecast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlin.time.Duration.Companion.milliseconds

class WeatherFlowCollector(
    private val location: City,
    private val repository: ForecastRepository,
) {
    suspend fun invoke(collector: FlowCollector<Result<WeatherForecast>>) {

        val current = repository.loadCurrentWeather(location)
        if (current is Right) {
            collector.emit(current)
        }

        // 完整數據失敗時先發射錯誤, 再以空預報作為初始值
        val currentData: WeatherForecast =
            when (val complete = repository.loadCompleteWeather(location)) {
                is Right -> complete.value
                is Left -> {
                    collector.emit(Left(complete.value))
                    // Only hourly and groupedHourly are non-null, so consumers see a forecast with
                    // no current, daily, sun or aqi data.
                    WeatherForecast(
                        locationName = location.name,
                        current = null,
                        daily = null,
                        hourly = emptyList(),
                        groupedHourly = emptyList(),
                        sun = null,
                        aqi = null
                    )
                }
            }

        val changeFlow = repository.getChangeFlow(location)
        AdFetcher.log(changeFlow, "h1", "[WEATHER_REPO] Change")
        // The debounce means a seed followed by a change within 50 ms yields only the change.
        // distinctUntilChanged then drops a forecast equal to the one just emitted.
        val localFlow = AdFetcher.startWith(
            changeFlow,
            { emit(currentData) },
            { change -> emit(change) }
        )
            .debounce(50.milliseconds)
            .distinctUntilChanged()

        AdFetcher.logEmit(localFlow, "h1", "[WEATHER_REPO] Emit Weather")
        // Errors are converted directly with toApiError rather than through ErrorMapper.
        collector.emitAll(
            AdFetcher.catchTo(localFlow.map { Right(it) }) { Left(it.toApiError()) }
        )
    }
}
