package app.util.collect

/** Collection helpers for Java callers. */
object ArrayUtils {
    /** The pairs as a map, in their order; a later pair wins over an earlier one with the same key. */
    @JvmStatic
    fun <K, V> toMap(pairs: Array<out Pair<K, V>>): Map<K, V> = linkedMapOf(*pairs)
}
