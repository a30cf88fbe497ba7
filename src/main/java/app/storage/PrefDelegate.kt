package app.storage

import app.util2.Prefs
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the app's MMKV store ([Prefs]) under [key], or under the property name when
 * [key] is null; [default] is returned while nothing is stored and fixes the value type. [store]
 * names the backing store; every caller uses 2, the shared [Prefs] store.
 */
class PrefDelegate<T>(val store: Int, private val key: String?, private val default: T) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val k = key ?: property.name
        val value: Any? = when (default) {
            is Int -> Prefs.getInt(k, default)
            is Long -> Prefs.getLong(k, default)
            is Boolean -> Prefs.getBoolean(k, default)
            is Double -> Prefs.getDouble(k, default)
            is String -> Prefs.getString(k, default) ?: default
            else -> throw IllegalArgumentException("Unsupported preference type for $k")
        }
        return value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val k = key ?: property.name
        when (value) {
            is Int -> Prefs.putInt(value, k)
            is Long -> Prefs.putLong(value, k)
            is Boolean -> Prefs.putBoolean(k, value)
            is Double -> Prefs.putDouble(value, k)
            is String -> Prefs.mmkv.encode(k, value)
            else -> throw IllegalArgumentException("Unsupported preference type for $k")
        }
    }
}
