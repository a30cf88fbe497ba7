package app.util.collect

/** Collection helpers for Java callers. */
object ArrayUtils {
    /** The pairs as a map, in their order; a later pair wins over an earlier one with the same key. */
    @JvmStatic
    fun <K, V> toMap(pairs: Array<out Pair<K, V>>): Map<K, V> = linkedMapOf(*pairs)

    /** The same map, under the name the ad stats reporter uses. */
    @JvmStatic
    fun <K, V> pairsToMap(pairs: Array<out Pair<K, V>>): Map<K, V> = toMap(pairs)
}
