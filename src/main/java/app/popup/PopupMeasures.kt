package app.popup

import android.view.View
import app.di.ExprUtils
import app.flow2.DimensionConverter

/** Width [view] wants when measured without limits (it may not be laid out yet). */
fun measuredWidthOf(view: View): Int {
    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    return view.measuredWidth
}

/** [value] (or [fallback] when null) in the TypedValue [unit] as whole pixels. */
fun DimensionConverter.convert(unit: Int, receiver: String, value: Int?, fallback: Int): Int =
    ExprUtils.boxedDpToPx(unit, receiver, value, fallback)
