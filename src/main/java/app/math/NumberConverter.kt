package app.math

import kotlin.math.roundToInt

/** Rounds the pollutant readings for storage. */
object NumberConverter {
    /** [value] rounded half up to a whole number. */
    @JvmStatic
    fun toRoundedInt(value: Double): Int = value.roundToInt()
}
