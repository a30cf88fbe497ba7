package app.util.collect

import android.os.Bundle

/** Map helpers for Java callers (the network-info maps of the bidding strategies, consent maps, ad params). */
object MapUtil {
    /** A new mutable map of the pairs, in their order. */
    @JvmStatic
    fun <K, V> createMap(vararg pairs: Pair<K, V>): HashMap<K, V> = LinkedHashMap<K, V>(pairs.size).apply { putAll(pairs) }

    /** The pairs as a map, in their order; a later pair wins over an earlier one with the same key. */
    @JvmStatic
    fun <K, V> toMap(pairs: Array<out Pair<K, V>>): Map<K, V> = linkedMapOf(*pairs)

    /** A mutable copy of [map]. */
    @JvmStatic
    fun <K, V> toHashMap(map: Map<out K, V>): HashMap<K, V> = HashMap(map)

    /** An empty bundle (androidx.core's bundleOf with no pairs). */
    @JvmStatic
    fun bundleOf(): Bundle = Bundle()
}
