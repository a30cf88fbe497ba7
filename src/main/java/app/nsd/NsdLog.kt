package app.nsd

import android.util.Log

/** Reports a failed or renamed NSD service registration. */
object NsdLog {
    fun report(message: String?) {
        Log.w("NSD", "registration failed: " + message)
    }
}
