package app.numbers

import java.math.BigDecimal
import java.math.RoundingMode

/** Rounded half up to [decimals] places, e.g. 23.46.roundTo(1) = 23.5. */
fun Double.roundTo(decimals: Int): Double =
    if (isNaN() || isInfinite()) this else BigDecimal(toString()).setScale(decimals, RoundingMode.HALF_UP).toDouble()
