package app.flow2

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

/** Converts [value], given in the TypedValue unit held by the receiver, to pixels. */
fun Int.convertDimension(value: Number): Number {
    val metrics = DimensionConverter.displayMetrics
    // Units not listed fall through to 0 rather than throwing.
    return when (this) {
        TypedValue.COMPLEX_UNIT_PX -> value
        TypedValue.COMPLEX_UNIT_DIP -> value.toFloat() * metrics.density
        TypedValue.COMPLEX_UNIT_SP -> value.toFloat() * metrics.scaledDensity
        // A point is 1/72 inch, so 10 pt at xdpi 320 gives 10 * 320 / 72 ≈ 44.4 px.
        TypedValue.COMPLEX_UNIT_PT -> value.toFloat() * metrics.xdpi * (1.0f / 72)
        TypedValue.COMPLEX_UNIT_IN -> value.toFloat() * metrics.xdpi
        TypedValue.COMPLEX_UNIT_MM -> value.toFloat() * metrics.xdpi * (1.0f / 25.4f)
        else -> 0
    }
}

object DimensionConverter {
    /**
     * System metrics ignore any per-context configuration override.
     */
    @JvmField
    val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics

    /** [value], given in the TypedValue [unit], in pixels. */
    @JvmStatic
    fun applyDimension(unit: Int, value: Number): Number = unit.convertDimension(value)
}

/** These density-independent pixels in pixels. */
fun Int.convert(): Int = TypedValue.COMPLEX_UNIT_DIP.convertDimension(this).toInt()
