package app.settings

import android.content.Context
import app.util2.Prefs

/** Flags kept in the app's preferences under their own key. */
class SettingsStore(private val context: Context) {
    /** The stored flag [key]; false when it was never set. */
    fun readFlag(key: String): Boolean = Prefs.getBoolean(key, false)
}
