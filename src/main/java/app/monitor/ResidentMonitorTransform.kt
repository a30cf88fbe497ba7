package app.monitor

import app.widget.WidgetRefresher
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs on each change of the city count: refreshes the widget data if it is stale, then passes the
 * count on.
 */
class ResidentMonitorTransform(private val manager: WidgetRefresher) : suspend (FlowCollector<Int>, Int) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>, count: Int) {
        manager.refreshIfStale()
        collector.emit(count)
    }
}
