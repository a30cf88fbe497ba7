package app.ui

import M6.O_2
import androidx.lifecycle.Y_2
import androidx.lifecycle.o_2

class DestroyAwareCoroutine(
    private val owner: CityRepository,
    private val markers: O_2,
    private val observer: CityRepository
) {

    suspend operator fun invoke() {
        Y_2.k(
            owner,
            o_2.STARTED
        ) {
            // A fresh MarkerObserverCoroutine is built on every run, so no state carries between
            // runs.
            MarkerObserverCoroutine(markers, observer)()
        }
    }
}
