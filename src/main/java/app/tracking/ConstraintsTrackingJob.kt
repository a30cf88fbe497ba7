/*
 * Collects the tracker's constraint flow for one spec into a CityPageUiState collector built from
 * the listener and spec. It suspends until the flow completes.
 */
package app.tracking

import app.work.constraints.ConstraintControllers
import ads.mediator.WorkSpec
import app.ads3.CityPageUiState
import kotlinx.coroutines.CoroutineScope

class ConstraintsTrackingJob(
    private val tracker: ConstraintControllers,
    private val spec: WorkSpec,
    private val listener: LocationRequest
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        tracker.observeConstraints(spec).collect(CityPageUiState(2, listener, spec))
    }
}
