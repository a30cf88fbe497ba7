package common

import android.content.Context
import android.content.SharedPreferences

/** Key-value store of the tracking SDK; [init] must run before any read or write. */
object Prefs {
    private var prefs: SharedPreferences? = null

    private val store: SharedPreferences
        get() = prefs ?: throw IllegalStateException("Prefs.init was not called")

    @JvmStatic
    fun init(context: Context?) {
        if (prefs == null && context != null) {
            prefs = context.applicationContext.getSharedPreferences("tracking_prefs", Context.MODE_PRIVATE)
        }
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? = store.getString(key, defaultValue)

    @JvmStatic
    fun putString(key: String, value: String?) = store.edit().putString(key, value).apply()

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long = store.getLong(key, defaultValue)

    @JvmStatic
    fun putLong(key: String, value: Long) = store.edit().putLong(key, value).apply()

    @JvmStatic
    fun putInt(key: String, value: Int) = store.edit().putInt(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String): Boolean = store.getBoolean(key, false)

    /** Sets the boolean [key] to true. */
    @JvmStatic
    fun setFlag(key: String) = store.edit().putBoolean(key, true).apply()

    @JvmStatic
    fun remove(key: String) = store.edit().remove(key).apply()
}
