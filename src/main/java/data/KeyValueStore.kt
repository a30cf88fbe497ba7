/*
 * Reads and writes the analytics settings through the app's Prefs and its MMKV instance. Each
 * wrapper takes the key first, even where the Prefs call it makes takes the value first.
 */
package data

import app.util2.Prefs
import com.tencent.mmkv.MMKV

/** Key-value settings of the analytics, kept in the app's MMKV store (key first). */
object KeyValueStore {
    @JvmStatic
    fun mmkv(): MMKV = Prefs.mmkv

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? = Prefs.getString(key, defaultValue)

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long = Prefs.getLong(key, defaultValue)

    @JvmStatic
    fun putLong(key: String, value: Long) {
        // Prefs takes the value first and the key second, so the arguments are swapped here.
        Prefs.putLong(value, key)
    }

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int = Prefs.getInt(key, defaultValue)

    @JvmStatic
    fun putInt(key: String, value: Int) {
        Prefs.putInt(value, key)
    }

    @JvmStatic
    fun put(key: String, value: String?) {
        // runCatching throws away any failure, so a write that fails is silently lost.
        runCatching { mmkv().encode(key, value) }
    }

    @JvmStatic
    fun remove(key: String) {
        // As with put, a failed removal is ignored.
        runCatching { mmkv().removeValueForKey(key) }
    }

    @JvmStatic
    fun isFlagSet(key: String): Boolean = Prefs.getBoolean(key, false)

    @JvmStatic
    fun setFlag(key: String) {
        // Nothing here resets the flag; to clear it, the key has to be removed or overwritten.
        Prefs.putBoolean(key, true)
    }
}
