/*
 * Maps each upstream value into emissions on a collector, picking its behaviour by kind. Kinds 0
 * and 1 apply a suspend function and emit its single result. The other kinds take a City and emit
 * every combined value built from that city's observed data and two repository values, until the
 * combined flow ends.
 */
package app.flow2

import M6.N_2
import app.alert.PairMappingFunction
import app.alert.PushManager
import app.city.City
import app.widget.WidgetRefresher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

class FlowOperator(val kind: Int, val function: Any) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?,
    ) {
        when (kind) {
            // Kinds 0 and 1 behave the same here.
            0, 1 -> {
                collector.emit((function as suspend (Any?) -> Any?).invoke(value))
            }

            2 -> {
                val manager = function as PushManager
                val city = value as City
                val f1 = manager.dataSource.observe(city)
                val f2 = N_2(manager.weatherRepository.lazyFirstSync.value)
                val f3 = N_2(manager.weatherRepository.lazySeventhSync.value)
                // Combine waits until all three flows have emitted once, then emits again whenever
                // any of them changes. Only the last PairMappingFunction argument differs from the
                // widget branch.
                collector.emitAll(combine(f1, f2, f3, PairMappingFunction(city, null, 0)))
            }

            else -> {
                val widgetProvider = function as WidgetRefresher
                val city = value as City
                val f1 = widgetProvider.dataSource.observe(city)
                val f2 = N_2(widgetProvider.weatherRepository.lazyFirstSync.value)
                val f3 = N_2(widgetProvider.weatherRepository.lazySeventhSync.value)
                collector.emitAll(combine(f1, f2, f3, PairMappingFunction(city, null, 1)))
            }
        }
    }
}
