package pricing

import app.indexing.AppHelpers

/** A price rounded down to its step on the price ladder (see AppHelpers.roundToStep). */
object PriceRounding {
    @JvmStatic
    fun round(price: Double): Double = AppHelpers.roundToStep(price)
}
