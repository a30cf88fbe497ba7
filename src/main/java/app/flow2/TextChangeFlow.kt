/*
 * Publishes EditText text changes to a producer channel, keeping the watcher attached while the
 * channel is open.
 */
package app.flow2

import android.widget.EditText
import app.feedback.TextChangeListener
import app.radar.ActionRunner
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun TextChangeFlow(
    editText: EditText,
    collector: ProducerScope<Any?>
) {
    val listener = TextChangeListener(collector, 2)
    editText.addTextChangedListener(listener)
    collector.awaitClose(ActionRunner(4, editText, listener))
}
