package app.alert

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The non-null entries of each list that [upstream] emits. */
class ModeFlow(private val upstream: Flow<List<Any?>>) : Flow<List<Any>> {
    override suspend fun collect(collector: FlowCollector<List<Any>>) =
        upstream.collect { collector.emit(it.filterNotNull()) }
}
