/*
 * mapCapacityFor sizes a hash table so the count fits under load factor 0.75, e.g. 6 gives 9;
 * counts under 3 just add one.
 */
package app.util.collect

import java.util.Collections

internal fun mapCapacityFor(expectedSize: Int): Int  =
    when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> (expectedSize / 0.75f + 1f).toInt()
        else -> Int.MAX_VALUE
}

internal  fun <K, V> singletonMapOf(pair : Pair<K, V>)
    : Map<K,V> {
        return Collections.singletonMap(pair.first, pair.second)
}
