package app.model2

import app.di.ExprUtils
import java.math.BigDecimal
import java.math.RoundingMode

/** [value] rounded half up to [decimals] places, e.g. 12.345 to 2 gives 12.35. */
fun ExprUtils.roundTo(value: Double, decimals: Int): Double =
    if (value.isNaN() || value.isInfinite()) value else BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toDouble()
