/*
 * Streams air-quality results for one city into a collector, in a fixed order. The stored forecast
 * comes first, if there is one. Next comes the remote fetch, whose failure is emitted as an Err.
 * After that, each value from the repository's change flow follows, wrapped as Ok.
 */
package app.sync

import app.airquality2.AirQualityForecast
import app.city.City
import app.errors.ApiException
import app.flowext.catchAsValue
import app.flowext.logEmissions
import app.flowext.logEvents
import app.flowext.transformWithStart
import app.tracking2.toApiError
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

class ChangeFlowCollector(
    private val repository: AirRepository,
    private val city: City
) {
    suspend fun collect(collector: FlowCollector<Result<AirQualityForecast, ApiException>>) {
        val storeResult = repository.getStoredAir(city)
        val localAir = storeResult.get()

        if (localAir != null) {
            collector.emit(Ok(localAir))
        }

        val remoteAir = when (val result = repository.getRemoteAir(city)) {
            is Ok -> result.value
            is Err -> {
                // A remote failure is emitted as an Err, but collection continues, so the change
                // flow is still subscribed to afterwards.
                collector.emit(Err(result.error))
                null
            }
        }

        val changeFlow = repository.getChangeFlow(city)
        changeFlow.logEvents(AirRepository.TAG, "[AIR_REPO] Change")
        // The remote value, when present, is emitted before any change, so the collector sees it
        // ahead of later updates.
        val airFlow = changeFlow.transformWithStart(
            { remoteAir?.let { emit(it) } },
            { change -> emit(change) }
        )
        airFlow.logEmissions(AirRepository.TAG, "[AIR_REPO] Emit Air")
        val resultFlow = airFlow
            .map { Ok(it) }
            .catchAsValue { Err(it.toApiError()) }

        // Suspends for as long as the change flow keeps emitting.
        collector.emitAll(resultFlow)
    }
}
