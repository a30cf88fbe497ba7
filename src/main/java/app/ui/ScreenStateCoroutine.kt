/*
 * Feeds every value of markers to ScreenCollector(screen, 0). Collecting a SharedFlow never ends
 * normally, so this suspends until its coroutine is cancelled.
 */
package app.ui

import kotlinx.coroutines.flow.SharedFlow
import app.home.BaseHomeCityFragment

class ScreenStateCoroutine(
    private val markers: SharedFlow<Any?>,
    private val screen: BaseHomeCityFragment<*, *, *>
) {

    suspend operator fun invoke() {
        markers.collect(
            ScreenCollector(screen, 0)
        )
    }
}
