package common

import android.content.Context
import com.tencent.mmkv.MMKV
import data.KeyValueStore

/**
 * Key-value store of the tracking SDK: the analytics store (data.KeyValueStore), so the keys
 * configure writes are the ones app.analytics reads. [init] readies the store.
 */
object Prefs {
    @JvmStatic
    fun init(context: Context?) {
        if (context != null) MMKV.initialize(context.applicationContext ?: context)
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
    fun getBoolean(key: String): Boolean = KeyValueStore.isFlagSet(key)

    /** Sets the boolean [key] to true. */
    @JvmStatic
    fun setFlag(key: String) = KeyValueStore.setFlag(key)

    @JvmStatic
    fun remove(key: String) = KeyValueStore.remove(key)
}
