/*
 * Streams ViewPager2 page-change events into a producer channel, holding the registered callback
 * until the channel closes.
 */
package app.flow2

import androidx.viewpager2.widget.ViewPager2
import app.radar.ActionRunner
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun PageChangeFlow(view: ViewPager2, collector: ProducerScope<Any?>) {
    val listener = PageChangeListener(collector, 0)
    view.registerOnPageChangeCallback(listener)
    collector.awaitClose(ActionRunner(3, view, listener))
}
