package app.pricing

import app.indexing.AppHelpers

/** The step of a price on the price ladder: a paid price and the bid floor are compared by it (as pricing.PriceRounding). */
object PriceTiers {
    @JvmStatic
    fun levelOf(price: Double): Double = AppHelpers.roundToStep(price)
}
