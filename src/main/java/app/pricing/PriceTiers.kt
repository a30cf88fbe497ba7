package app.pricing

import pricing.PriceRounding

/** The step of a price on the price ladder: a paid price and the bid floor are compared by it. */
object PriceTiers {
    @JvmStatic
    fun levelOf(price: Double): Double = PriceRounding.round(price)
}
