/*
 * Collects markers into MarkerCollector(observer, 0). Collecting a SharedFlow never completes, so
 * invoke suspends until it is cancelled.
 */
package app.ui

import kotlinx.coroutines.flow.SharedFlow

class MarkerObserverCoroutine(
    private val markers: SharedFlow<Any?>,
    private val observer: CityRepository
) {

    suspend operator fun invoke() {
        markers.collect(
            MarkerCollector(observer, 0)
        )
    }
}
