/*
 * Collects the dialog's city and forecast flow only while the lifecycle is at least STARTED,
 * cancelling on stop and starting a fresh collection on each restart; the call suspends until the
 * lifecycle is destroyed.
 */
package app.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.city.City
import app.weather.model2.ForecastData
import kotlinx.coroutines.flow.Flow

class LifecycleStartedCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Pair<City, ForecastData>>,
    private val owner: FullPermissionDialog
) {
    suspend operator fun invoke() {
        lifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED
        ) {
            PermissionFlowCollector(flow, owner)()
        }
    }
}
