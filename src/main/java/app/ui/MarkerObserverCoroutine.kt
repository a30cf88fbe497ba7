package app.ui

import M6.O_2

class MarkerObserverCoroutine(
    private val markers: O_2,
    private val observer: CityRepository
) {

    suspend operator fun invoke() {
        // Same collector type as ZoomLevelCoroutine, but with 0 and an O_2 source.
        markers.c(
            MarkerCollector(observer, 0)
        )
    }
}
