/*
 * Emits each click on a view into a producer channel, using dispatcher kind 0, until the channel
 * closes.
 */
package app.flow2

import android.view.View
import app.popup.LazyComponentFactory
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ViewClickFlow(view: View, collector: ProducerScope<View>) {
    val listener : ClickDispatcher = ClickDispatcher(collector, 0)
    view.setOnClickListener(listener)
    collector.awaitClose(LazyComponentFactory(view, 7))
}
