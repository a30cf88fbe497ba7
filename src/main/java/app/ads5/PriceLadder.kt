package app.ads5

import java.util.Currency
import java.util.Locale

/**
 * The floor ladder of the auctions (eCPM, in the currency of the device): a floor moves to the
 * highest step not above it, or whole steps up or down from there. [buckets] holds recent prices
 * per ad format.
 */
object PriceLadder {
    @JvmField val steps: List<Double> = listOf(0.0, 0.5, 1.0, 2.0, 3.0, 5.0, 8.0, 12.0, 20.0, 35.0, 50.0)

    @JvmField var buckets: MutableMap<Int, MutableList<Double>>? = HashMap()

    fun currentCurrency(): String = try {
        Currency.getInstance(Locale.getDefault()).currencyCode
    } catch (e: Exception) {
        "USD"
    }

    /** The step [offset] steps away from the one [price] falls on, clamped to the ladder. */
    fun adjust(price: Double, offset: Int): Double {
        val at = steps.indexOfLast { it <= price }.coerceAtLeast(0)
        return steps[(at + offset).coerceIn(0, steps.size - 1)]
    }

}
