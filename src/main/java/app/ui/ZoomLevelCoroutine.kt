package app.ui

import M6.i_2

class ZoomLevelCoroutine(
    private val markers: i_2,
    private val observer: CityRepository
) {

    suspend operator fun invoke() {
        // Same collector type as MarkerObserverCoroutine, but with 1 and an i_2 source.
        markers.c(
            MarkerCollector(observer, 1)
        )
    }
}
