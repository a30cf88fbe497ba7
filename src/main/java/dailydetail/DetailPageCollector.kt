/*
 * Collects flow emissions in one of two ways chosen by the constructor. The fragment form renders
 * page index of each DetailState into a DailyDetailFragment's views and metric adapter. The
 * channel form forwards every value, tagged with its index, to a SendChannel.
 */
package dailydetail

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield
import kotlin.collections.IndexedValue

class DetailPageCollector private constructor(
    private val kind: Int,
    private val index: Int,
    private val target: Any
) : FlowCollector<Any?> {
    constructor(index: Int, fragment: DailyDetailFragment) : this(0, index, fragment)

    constructor(target: kotlinx.coroutines.channels.SendChannel<IndexedValue<Any?>>, index: Int) : this(1, index, target)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Values that are not DetailState, and an index past the page list, are ignored.
                // For example, index 3 with two pages renders nothing.
                val item = (value as? DetailState)?.pages?.getOrNull(index) ?: return
                with(target as DailyDetailFragment) {
                    binding.tvWeatherDesc.text = item.weatherDesc
                    binding.tvTempRange.text = item.tempRange
                    binding.ivWeatherIcon.setImageResource(item.iconRes)
                    binding.tvTimeSunrise.text = item.sunriseTime
                    binding.tvTimeSunset.text = item.sunsetTime
                    adapter.setMetrics(item.metrics)
                }
            }
            else -> {
                (target as kotlinx.coroutines.channels.SendChannel<IndexedValue<Any?>>).send(IndexedValue(index, value))
                // Yielding after each send gives other coroutines a turn between values.
                yield()
            }
        }
    }
}
