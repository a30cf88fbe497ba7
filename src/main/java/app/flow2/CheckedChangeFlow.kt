/*
 * Feeds a compound button's checked-state changes into a producer channel through a listener, then
 * suspends until the channel closes.
 */
package app.flow2

import android.widget.CompoundButton
import app.popup.LazyComponentFactory
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun CheckedChangeFlow(
    button: CompoundButton,
    emitInitialchecked: Boolean,
    collector: ProducerScope<Any?>
) {
    val listener = CheckedChangeListener(emitInitialchecked, collector)
    button.setOnCheckedChangeListener(listener)
    // trySend does not suspend, and it runs before awaitClose, so collectors that asked for the
    // initial state receive it ahead of any change.
    if (listener.emitInitial) collector.trySend(button.isChecked)
    collector.awaitClose(LazyComponentFactory(button, 6))
}
