package app.ads5

import java.util.concurrent.ConcurrentHashMap

/** Revenue of the shown ads, summed per currency (StrategyAdapter records each show's price). */
object RevenueTracker {
    /** Currency code -> summed revenue. */
    val totals: MutableMap<String, Double> = ConcurrentHashMap()

    fun record(price: Double, currency: String) {
        totals.merge(currency, price, Double::plus)
    }
}
