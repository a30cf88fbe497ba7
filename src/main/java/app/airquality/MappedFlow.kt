package app.airquality

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The size of each list that [upstream] emits. */
class MappedFlow(private val upstream: Flow<List<Any>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) = upstream.collect { collector.emit(it.size) }
}
