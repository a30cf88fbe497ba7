/*
 * Emits one value per call, the result of invoking source; if source throws, nothing is emitted.
 */
package app.flow2

import kotlinx.coroutines.flow.FlowCollector

class FlowCollectLambda(
    private val source: SuspendAction
) {
    suspend fun collectInto(collector: FlowCollector<Any?>) {
        val data = source.invoke()
        collector.emit(data)
    }
}
