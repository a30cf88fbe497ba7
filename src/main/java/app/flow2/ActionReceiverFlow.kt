/*
 * Bridges broadcast intents into a producer channel: it registers one receiver for an IntentFilter
 * covering every requested action, then suspends until the channel closes and the close callback
 * runs.
 */
package app.flow2

import android.content.ContextWrapper
import android.content.IntentFilter
import app.radar.ActionRunner
import app.receiver.BroadcastRegistrar
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ActionReceiverFlow(
    context: ContextWrapper,
    actions: Array<String>,
    collector: ProducerScope<Any?>
) {
    val receiver = CollectorReceiver(collector, 1)
    val iFilter = IntentFilter()
    for (e in actions) {
        iFilter.addAction(e)
    }
    BroadcastRegistrar.register(context, receiver, iFilter)
    collector.awaitClose(ActionRunner(2, context, receiver))
}
