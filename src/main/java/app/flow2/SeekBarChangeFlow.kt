/*
 * Sends SeekBar changes to a producer channel through a listener built with fromUser, then
 * suspends until closing.
 */
package app.flow2

import android.widget.SeekBar
import app.popup.LazyComponentFactory
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun SeekBarChangeFlow(
    seekBar: SeekBar,
    fromUser: Boolean,
    collector: ProducerScope<Any?>
) {
    val listener = SeekBarListener(fromUser, collector)
    seekBar.setOnSeekBarChangeListener(listener)
    collector.awaitClose(LazyComponentFactory(seekBar, 8))
}
