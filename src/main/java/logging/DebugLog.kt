package logging

import android.util.Log

/** Debug output of the push code. */
object DebugLog {
    fun log(value: Any?) {
        Log.d("DebugLog", value.toString())
    }
}
