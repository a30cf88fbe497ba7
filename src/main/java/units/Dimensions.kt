package units

import android.util.TypedValue
import app.flow2.convertDimension

/** The receiver in dp, converted to pixels with the system display metrics. */
fun Float.convertDimension(): Number = TypedValue.COMPLEX_UNIT_DIP.convertDimension(this)
