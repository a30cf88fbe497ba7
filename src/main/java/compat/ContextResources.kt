package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** Resource lookups that work on every API level. */
object ContextResources {
    /** The color [res] for [context]'s theme. */
    fun getColor(context: Context, res: Int): Int = ContextCompat.getColor(context, res)
}
