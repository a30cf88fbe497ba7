/*
 * Keeps bid cache entries (BidCacheInfo) in memory, grouped by an integer type, and mirrors them
 * as JSON under the "data7" key in Analytics storage. The map is restored once, when the object is
 * first used. Expired entries are dropped during that restore, and storage is rewritten only if
 * something was removed. Unreadable stored data is deleted. After that, removeExpired and
 * getTopPrice both lock on cacheMap itself.
 */
package app.ads5

import android.text.TextUtils
import app.database2.LazyValueFactory
import com.google.gson.reflect.TypeToken
import java.util.concurrent.CopyOnWriteArraySet

object AdDataStore {
    /**
     * Gson is created on first use only. The factory result is cast directly to Gson, so any other
     * type throws ClassCastException.
     */
    val gsonProvider = lazy { LazyValueFactory(19).invoke() as com.google.gson.Gson }

    val cacheMap = LinkedHashMap<Int, MutableList<BidCacheInfo>>()

    /** Ids of restored entries that were used without a listener. */
    val consumedIds = HashSet<String>()

    val pendingKeys = CopyOnWriteArraySet<String>()

    init {
        val json = Analytics.getString("data7")
        if (json != null) {
            try {
                val type = object : TypeToken<Map<Int, MutableList<BidCacheInfo>>>() {}.type
                val saved: Map<Int, MutableList<BidCacheInfo>>? = gsonProvider.value.fromJson(json, type)
                if (!saved.isNullOrEmpty()) {
                    var changed = false
                    // Drop expired entries restored from storage
                    saved.forEach { _, list ->
                        if (list.removeAll { it.isExpired() }) changed = true
                    }
                    if (changed) {
                        Analytics.putString("data7", gsonProvider.value.toJson(saved))
                    }
                    cacheMap.putAll(saved)
                }
            } catch (e: Throwable) {
                // Stored data could not be read; discard it
                if (!TextUtils.isEmpty("data7")) {
                    try {
                        Analytics.getMmkv()!!.removeValueForKey("data7")
                    } catch (ignored: Throwable) {
                    }
                }
            }
        }
    }

    @JvmStatic
    fun removeKey(key: String) {
        pendingKeys.remove(key)
    }

    /**
     * Does nothing unless at least one entry has expired, so a clean list causes no storage write.
     * For example, [A, B(expired), C] is replaced by a new list [A, C], and the whole map is
     * reserialised.
     */
    fun removeExpired(type: Int) {
        synchronized(cacheMap) {
            val source = cacheMap[type]
            if (source.isNullOrEmpty()) return@synchronized
            if (source.firstOrNull { it.isExpired() } == null) return@synchronized

            val filtered = ArrayList<BidCacheInfo>(source.filter { !it.isExpired() })
            cacheMap[type] = filtered
            Analytics.putString("data7", gsonProvider.value.toJson(cacheMap))
        }
    }

    fun getTopPrice(type: Int): Double? {
        // Returns the first entry's price, or null when the type has no list or an empty one.
        return synchronized(cacheMap) { cacheMap[type]?.firstOrNull()?.getPrice() }
    }
}
