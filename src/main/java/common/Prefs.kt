package common

import android.content.Context
import com.tencent.mmkv.MMKV
import data.KeyValueStore

/**
 * Key-value store of the tracking SDK: the app's own store ([KeyValueStore], MMKV), so what the
 * tracker writes is what the analytics read. [init] makes sure the store is ready.
 */
object Prefs {
    @JvmStatic
    fun init(context: Context?) {
        if (context != null) runCatching { MMKV.initialize(context) }
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? = KeyValueStore.getString(key, defaultValue)

    @JvmStatic
    fun putString(key: String, value: String?) = KeyValueStore.put(key, value)

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long = KeyValueStore.getLong(key, defaultValue)

    @JvmStatic
    fun putLong(key: String, value: Long) = KeyValueStore.putLong(key, value)

    @JvmStatic
    fun putInt(key: String, value: Int) = KeyValueStore.putInt(key, value)

    @JvmStatic
    fun getBoolean(key: String): Boolean = app.util2.Prefs.getBoolean(key, false)

    /** Sets the boolean [key] to true. */
    @JvmStatic
    fun setFlag(key: String) {
        app.util2.Prefs.putBoolean(key, true)
    }

    @JvmStatic
    fun remove(key: String) = KeyValueStore.remove(key)
}
