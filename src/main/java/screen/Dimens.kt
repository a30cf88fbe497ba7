package screen

import android.content.res.Resources

/** This many dp in whole pixels on the current display. */
fun Int.dpInt(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
