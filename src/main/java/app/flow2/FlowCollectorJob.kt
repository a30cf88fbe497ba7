package app.flow2

import M6.G_2
import M6.O_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Awaits [initial], then emits everything from the flow built from its result, [source] and [action].
 */
suspend fun FlowCollectorJob(collector: FlowCollector<Any?>, source: O_2, initial: suspend () -> Any?, action: suspend (FlowCollector<Any?>, Any?) -> Unit) {
    // initial finishes before anything is emitted; if it throws, nothing is emitted.
    val job = initial()
    collector.emitAll(G_2(job, source, action))
}
