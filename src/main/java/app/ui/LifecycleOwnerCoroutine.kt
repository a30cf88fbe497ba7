/*
 * Each time owner reaches STARTED, collects zoomLevel into observer through a fresh
 * ZoomLevelCoroutine and cancels it on stop; invoke returns once owner is destroyed.
 */
package app.ui

import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle

class LifecycleOwnerCoroutine(
    private val owner: CityRepository,
    private val zoomLevel: Flow<Any?>,
    private val observer: CityRepository
) {

    suspend operator fun invoke() {
        owner.repeatOnLifecycle(
            Lifecycle.State.STARTED
        ) {
            ZoomLevelCoroutine(zoomLevel, observer)()
        }
    }
}
