/*
 * Each time owner reaches STARTED, collects markers into observer through MarkerObserverCoroutine
 * and cancels that collection on stop; invoke suspends until owner is destroyed.
 */
package app.ui

import kotlinx.coroutines.flow.SharedFlow
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle

class DestroyAwareCoroutine(
    private val owner: CityRepository,
    private val markers: SharedFlow<Any?>,
    private val observer: CityRepository
) {

    suspend operator fun invoke() {
        owner.repeatOnLifecycle(
            Lifecycle.State.STARTED
        ) {
            MarkerObserverCoroutine(markers, observer)()
        }
    }
}
