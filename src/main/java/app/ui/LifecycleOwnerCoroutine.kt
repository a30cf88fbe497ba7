package app.ui

import M6.i_2
import androidx.lifecycle.Y_2
import androidx.lifecycle.o_2

class LifecycleOwnerCoroutine(
    private val owner: CityRepository,
    private val zoomLevel: i_2,
    private val observer: CityRepository
) {

    suspend operator fun invoke() {
        Y_2.k(
            owner,
            o_2.STARTED
        ) {
            // A fresh ZoomLevelCoroutine is built on every run, so nothing carries over between
            // runs.
            ZoomLevelCoroutine(zoomLevel, observer)()
        }
    }
}
