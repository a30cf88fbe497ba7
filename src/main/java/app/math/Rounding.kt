package app.math

import app.numbers.roundTo

object Rounding {
    /** [value] rounded half up to [decimals] places. */
    fun round(value: Double, decimals: Int): Double = value.roundTo(decimals)
}
