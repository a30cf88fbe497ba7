package app.debug

import android.util.Log

/** Writes [value] to the debug log under the "Push" tag. */
fun logDebug(value: Any?) {
    Log.d("Push", value.toString())
}
