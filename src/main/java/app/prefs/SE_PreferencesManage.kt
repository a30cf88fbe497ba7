package app.prefs

import app.util2.Prefs

/** Flags that are set once and kept across launches. */
object SE_PreferencesManage {
    @JvmStatic
    fun hasFlag(key: String): Boolean = Prefs.getBoolean(key, false)

    @JvmStatic
    fun setFlag(key: String) {
        Prefs.putBoolean(key, true)
    }
}
