/*
 * Collects markers into MarkerCollector(observer, 1). Unlike the SharedFlow collectors, this plain
 * Flow may complete and return.
 */
package app.ui

import kotlinx.coroutines.flow.Flow

class ZoomLevelCoroutine(
    private val markers: Flow<Any?>,
    private val observer: CityRepository
) {

    suspend operator fun invoke() {
        markers.collect(
            MarkerCollector(observer, 1)
        )
    }
}
