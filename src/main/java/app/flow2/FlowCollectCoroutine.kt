/*
 * Feeds a collector first whatever the FlowCollectorWrapper around FlowCollectLambda.collectInto
 * emits, and only after that every value of flow. The order holds because each emitAll suspends
 * until its flow completes.
 */
package app.flow2

import app.ui.activity.FlowCollectorWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlowCollectCoroutine(
    private val flow: Flow<*>,
    private val source: SuspendAction
) {
    suspend fun collectWith(data: FlowCollector<Any?>) {
        val lambda = FlowCollectLambda(
            source = source
        )
        val wrapper = FlowCollectorWrapper(lambda::collectInto)
        data.emitAll(wrapper)
        data.emitAll(this@FlowCollectCoroutine.flow)
    }
}
