package app.ui

import M6.O_2
import app.home.BaseHomeCityFragment

class ScreenStateCoroutine(
    private val markers: O_2,
    private val screen: BaseHomeCityFragment
) {

    suspend operator fun invoke() {
        // Uses ScreenCollector with 0 for the fragment instead of a MarkerCollector.
        markers.c(
            ScreenCollector(screen, 0)
        )
    }
}
